// The game's side, a short example: starts UnityPlayerActivity, then runs -Dgame's items (README).
package com.dorsaren.huluwa;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.plugin.blendiap.BlendIAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameScripts {
	/**
	 * Reads the game property as items. An item with '=' sets a system property. Any other item
	 * calls the BlendIAP method named by its first word, with the other words as String arguments,
	 * then prints the call, any non-void return value and any toast it raised.
	 */
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		var game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityPlayerActivity activity = game.get();
		TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
		// The spaces around each semicolon are dropped, so "sim=46003; order 8" gives "sim=46003"
		// and "order 8". An unset property gives one empty item, which the isEmpty check skips.
		for (String item : System.getProperty("game", "").trim().split("\\s*;\\s*")) {
			// The limit of 2 keeps any later '=' inside the value.
			String[] setting = item.split("=", 2);
			String[] words = item.split("\\s+");
			if (setting.length == 2) {
				System.setProperty(setting[0], setting[1]);
				// Runs after every setting, so a sim=... item changes the SIM operator at once;
				// other settings just set the same operator again.
				shadowOf(tm).setSimOperator(System.getProperty("sim", ""));
			} else if (!words[0].isEmpty()) {
				// One String parameter per word after the name, so "order 8 WeChat" looks up
				// order(String, String); if no public method has that name and count, getMethod
				// throws and the run stops.
				Class<?>[] types = new Class<?>[words.length - 1];
				Arrays.fill(types, String.class);
				Method method = BlendIAP.class.getMethod(words[0], types);
				// Counting toasts before the call means only a toast raised by this call gets
				// printed.
				int toasts = ShadowToast.shownToastCount();
				Object result = method.invoke(BlendIAP.Instance(), (Object[]) Arrays.copyOfRange(words, 1, words.length));
				System.out.println("> " + item + (method.getReturnType() == void.class ? "" : " returns " + result));
				if (ShadowToast.shownToastCount() > toasts) {
					System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		}
		game.pause();
	}
}
