// Stand-in for the payment SDK (a billing service): settings come from system properties
// (sdk.defaultId, sdk.quickPay, sdk.buttonType, sdk.exitType, sdk.popup.<id>); login and every
// payment answer "not done".
package com.daqu.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SDKControl {
	static ISDKPayCallBack listener;

	public static void initSDK(Activity a, ISDKPayCallBack l) {
		Log.i("SDKControl", "initSDK");
		listener = l;
	}

	/** 1 China Mobile, 2 China Telecom, 3 China Unicom, 0 other or none. */
	public static int getNetOperator(Context context) {
		String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		Log.i("SDKControl", "getNetOperator " + op);
		return op.matches("4600[027]") ? 1 : op.matches("4600[35]|46011") ? 2 : op.matches("4600[16]") ? 3 : 0;
	}

	public static int getDefaultSdkId() {
		return Integer.getInteger("sdk.defaultId", 0);
	}

	public static ConfigEntity getConfigEntity() {
		return new ConfigEntity();
	}

	public static PopupEntity getPopupEntity(int id) {
		String data = System.getProperty("sdk.popup." + id);
		return data == null ? null : new PopupEntity(data);
	}

	public static void sdkLogin(int type, ISDKLoginCallBack callBack) {
		Log.i("SDKControl", "sdkLogin " + type);
		callBack.result(0, null, "not logged in");
	}

	public static void pay(String code, String ext) {
		pay(0, code, ext);
	}

	public static void pay(int type, String code, String ext) {
		Log.i("SDKControl", "pay " + type + " " + code + " " + ext);
		listener.payResult(code, false);
	}

	public static class ConfigEntity {
		public int getQuickPay() {
			return Integer.getInteger("sdk.quickPay", 0);
		}

		public int getButtonType() {
			return Integer.getInteger("sdk.buttonType", 0);
		}

		public int getExitType() {
			return Integer.getInteger("sdk.exitType", 0);
		}
	}

	public static class PopupEntity {
		private final String data;

		PopupEntity(String data) {
			this.data = data;
		}

		public String getData() {
			return data;
		}
	}
}
