/*
 * Checks BlendIAP against the stub SDKs through what they log, the toasts and dialogs shown, and
 * the messages sent to UnityPlayer.UnitySendMessage. Each test starts a fresh UnityPlayerActivity.
 * The SIM operator is set through the TelephonyManager shadow and stub settings through sdk.*
 * system properties. BlendIAP.ch and system properties are static and outlive a test, so reset
 * puts them back after every test.
 */
package com.plugin.blendiap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.dorsaren.huluwa.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BlendIAPTest {
	ActivityController<UnityPlayerActivity> controller;
	UnityPlayerActivity activity;
	BlendIAP iap = BlendIAP.Instance();

	@Before
	public void start() {
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void reset() {
		// Restores the channel the tests assume at start, which getInstallChannel reports in
		// channelDecidesWhoExits.
		BlendIAP.ch = "2200000017";
		// With every sdk.* property gone, the stub settings fall back to 0 and getPopupEntity to
		// null.
		System.getProperties().keySet().removeIf(k -> k.toString().startsWith("sdk."));
	}

	void sim(String operator, int defaultId) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(operator);
		System.setProperty("sdk.defaultId", "" + defaultId);
	}

	/**
	 * Returns every message logged so far and clears the log, so each assertion sees only what
	 * happened since the previous call.
	 */
	String log() {
		String log = ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n"));
		ShadowLog.clear();
		return log;
	}

	@Test
	public void startSetsUpSdksAndAds() {
		assertSame(activity, UnityPlayer.currentActivity);
		assertSame(activity, BlendIAPListener_order.activity);
		String log = log();
		// "\ni\n" matches only a line that is exactly "i", as M.i logs, so "Init" or "initSDK"
		// can't satisfy it.
		for (String line : new String[] {"Init", "\ni\n", "initSDK", "initAds", "baidi ADS"}) {
			assertTrue(line, log.contains(line));
		}
	}

	@Test
	public void statisticsFollowTheForeground() {
		// Drops the startup messages so the pause check can't match them.
		log();
		controller.pause();
		assertTrue(log().contains("statistics paused"));
		controller.resume();
		assertTrue(log().contains("statistics resumed"));
	}

	@Test
	public void loginExceptOnTelecomChannel() {
		iap.login();
		assertTrue(log().contains("login:0,null,not logged in"));
		BlendIAP.ch = "2200000014";
		iap.login();
		assertFalse(log().contains("login"));
	}

	@Test
	public void copyrightToastUnlessOne() {
		iap.showToast("1");
		assertEquals(0, ShadowToast.shownToastCount());
		iap.showToast("0");
		assertEquals("本游戏受著作权法保护，未经许可不得复制或传播。", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void orderTypeOnTelecomSimAndChannel() {
		// "46003" is China Telecom in the stub's getNetOperator. The order type is 1 only when a
		// Telecom SIM and channel 2200000014 come together, and -1 otherwise.
		sim("46003", 0);
		assertEquals(-1, iap.getOrderType());
		BlendIAP.ch = "2200000014";
		assertEquals(1, iap.getOrderType());
		sim("46000", 0);
		assertEquals(-1, iap.getOrderType());
	}

	@Test
	public void orderRemapsTelecomCodes() {
		// With default SDK id 6 on Telecom, code "8" is paid as "2" while tempCode keeps "8". Code
		// "5" is paid unchanged and resets tempCode to "-1". With id 5, "4" is paid unchanged.
		sim("46003", 6);
		iap.order("8");
		assertTrue(log().contains("pay 0 2 "));
		assertEquals("8", BlendIAP.tempCode);
		iap.order("5");
		assertTrue(log().contains("pay 0 5 "));
		assertEquals("-1", BlendIAP.tempCode);
		sim("46003", 5);
		iap.order("4");
		assertTrue(log().contains("pay 0 4 "));
	}

	@Test
	public void orderWithWechatChoosesThePayment() {
		// The log shows "pay type code ext". WeChat gives type 19 with ext "2", "default" with a
		// SIM gives type 0, "ChangeUI" gives type 19 with ext "1", and any other name pays
		// nothing. Without a SIM, "default" also becomes type 19 with ext "2".
		sim("46003", 6);
		iap.order("8", "WeChat");
		assertTrue(log().contains("pay 19 2 2"));
		iap.order("3", "default");
		assertTrue(log().contains("pay 0 3 "));
		iap.order("3", "ChangeUI");
		assertTrue(log().contains("pay 19 3 1"));
		iap.order("3", "other");
		assertFalse(log().contains("pay"));
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		iap.order("3", "default");
		assertTrue(log().contains("pay 19 3 2"));
	}

	@Test
	public void payResultReachesTheGameWithItsOwnCode() {
		// The stub answers every payment with false at once, hence (8,false). A later SDK answer
		// with the remapped code "2" still arrives as 8, because tempCode stays "8" until the next
		// order.
		iap.setPayBackMethod("OnPay");
		sim("46003", 6);
		iap.order("8");
		assertTrue(log().contains("UnitySendMessage BlendIAP.OnPay(8,false)"));
		activity.orderListener.payResult("2", true);
		assertTrue(log().contains("UnitySendMessage BlendIAP.OnPay(8,true)"));
		iap.order("5");
		assertTrue(log().contains("UnitySendMessage BlendIAP.OnPay(5,false)"));
	}

	@Test
	public void settingsComeFromThePaymentSdk() {
		System.setProperty("sdk.defaultId", "3");
		System.setProperty("sdk.quickPay", "1");
		System.setProperty("sdk.buttonType", "2");
		System.setProperty("sdk.exitType", "4");
		// Each getter reads exactly one property, so distinct values show that none are crossed.
		assertArrayEquals(new int[] {3, 1, 2, 4},
				new int[] {iap.GetDefaultID(), iap.IsQuickPay(), iap.IsGetButton(), iap.getExitType()});
	}

	@Test
	public void channelDecidesWhoExits() {
		assertEquals("2200000017", iap.getInstallChannel());
		// Channels 2200000017 and 2200000010 give 1, and 2200000009 gives 0.
		assertEquals(1, iap.exitGameUseChannel());
		BlendIAP.ch = "2200000010";
		assertEquals(1, iap.exitGameUseChannel());
		BlendIAP.ch = "2200000009";
		assertEquals(0, iap.exitGameUseChannel());
	}

	@Test
	public void exitAsksChinaMobileAndCanBeCancelled() {
		sim("46000", 0);
		BlendIAP.ch = "2200000010";
		// On channel 2200000010 no exit dialog appears. On 2200000017 the stub exit page answers
		// "exit", and on this China Mobile SIM a confirmation dialog follows.
		iap.exitGame();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		BlendIAP.ch = "2200000017";
		iap.exitGame();
		assertTrue(log().contains("killProcess  arg0exit"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work posted on the main looper by the click, so the cancel toast exists before
		// it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void gamePauseShowsThePausePage() {
		iap.GamePause();
		// The stub pause page answers "closed" at once.
		assertTrue(log().contains("GamePauseScuess: closed"));
	}

	@Test
	public void revivePayListFromPopupSeven() {
		// Without sdk.popup.7 the list is "110-111"; once it is set, popup 7's data is returned as
		// is.
		assertEquals("110-111", iap.RevivePayList());
		System.setProperty("sdk.popup.7", "120-121");
		assertEquals("120-121", iap.RevivePayList());
	}
}
