// Stand-in for the payment SDK's login callback.
package com.daqu.sdk.control;

public interface ISDKLoginCallBack {
	void result(int flag, Object obj, String msg);
}
