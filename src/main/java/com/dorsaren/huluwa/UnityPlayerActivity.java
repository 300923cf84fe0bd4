/*
 * Hosts the Unity player and starts the game's plugin and payment SDKs when it is created. It
 * gives SDKControl a shared order listener, then registers itself with that listener and with the
 * BlendIAP singleton. Next it initialises DKPlatform in pay mode, and a second init runs only when
 * the JSON reply reports function_code 5001. Resume and pause are forwarded to DKPlatform's
 * statistics calls.
 */
package com.dorsaren.huluwa;

import android.os.Bundle;
import android.util.Log;

import com.daqu.sdk.control.SDKControl;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.plugin.JXAvos.JXAvos;
import com.plugin.blendiap.BlendIAP;
import com.plugin.blendiap.BlendIAPListener_order;
import com.snvzp.fena.uhqm.M;

import org.json.JSONObject;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

	/**
	 * Passed to SDKControl.initSDK in onCreate, and its static activity field is set straight
	 * after that call.
	 */
	public BlendIAPListener_order orderListener = new BlendIAPListener_order();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		JXAvos.Init(this);
		M.i(this);
		SDKControl.initSDK(this, orderListener);
		BlendIAPListener_order.activity = this;
		// BlendIAP keeps this activity for showToast, getOrderType, the order methods and the exit
		// paths, so it must be set before Unity calls any of them.
		BlendIAP.Instance().setActivity(this);

		DKPlatform.getInstance().init(this, false,
				DKPlatformSettings.SdkMode.SDK_PAY, null, null,
				new IDKSDKCallBack() {
					@Override
					public void onResponse(String response) {
						// A reply that does not parse or has no function_code is printed and
						// ignored, which leaves the ads uninitialised.
						try {
							JSONObject json = new JSONObject(response);
							int code = json.getInt("function_code");
							// 5001: SDK initialised, start the ads
							if (code == 5001) {
								Log.w("Unity", "initAds");
								initAds();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Called only from the init callback, and its own response is just logged.
	 */
	private void initAds() {
		DKPlatform.getInstance().bdgameInit(this, new IDKSDKCallBack() {
			@Override
			public void onResponse(String response) {
				Log.w("Unity", "baidi ADS");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DKPlatform.getInstance().resumeBaiduMobileStatistic(this);

	}

	@Override
	protected void onPause() {
		// Statistics are paused before super.onPause, mirroring onResume, which resumes them after
		// super.onResume.
		DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
		super.onPause();
	}

}
