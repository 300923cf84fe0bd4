// Stand-in for the platform, ad and statistics SDK: init succeeds (function_code 5001), the ad,
// pause and exit pages answer at once, statistics only log.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object category, Object orientation, IDKSDKCallBack callBack) {
		callBack.onResponse("{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse("ads ready");
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse("closed");
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse("exit");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		Log.i("DKPlatform", "statistics resumed");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		Log.i("DKPlatform", "statistics paused");
	}
}
