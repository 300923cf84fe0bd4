/*
 * Forwards the payment SDK's pay results to the Unity object "BlendIAP", calling the method whose
 * name BlendIAP.payBackMethod holds at that moment.
 */
package com.plugin.blendiap;

import android.app.Activity;

import com.daqu.sdk.control.ISDKPayCallBack;
import com.unity3d.player.UnityPlayer;

/** Sends each payment answer to the game as "code,paid", with the code that the game ordered. */
public class BlendIAPListener_order implements ISDKPayCallBack {
	static final String GAME_OBJECT = "BlendIAP";

	public static Activity activity;

	@Override
	public void payResult(String code, boolean paid) {
		// "-1" means the game's code was paid as is; otherwise the SDK's code is swapped back, so
		// SDK answer "2" with tempCode "8" reaches the game as "8,true".
		if (!BlendIAP.tempCode.equals("-1")) {
			code = BlendIAP.tempCode;
		}
		UnityPlayer.UnitySendMessage(GAME_OBJECT, BlendIAP.payBackMethod, code + "," + paid);
	}
}
