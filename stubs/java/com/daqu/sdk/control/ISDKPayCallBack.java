// Stand-in for the payment SDK's pay-result callback, which initSDK takes.
package com.daqu.sdk.control;

public interface ISDKPayCallBack {
	void payResult(String code, boolean paid);
}
