/*
 * Routes the game's payment, login, toast, pause and exit requests to SDKControl, DKPlatform and
 * GameInterface through a shared singleton. The static channel code ch selects behaviour in login,
 * getOrderType, exitGameUseChannel and exitGame. setActivity must run before any method that uses
 * activity. The order methods may remap carrier-specific codes, keep the caller's code in
 * tempCode, and post SDK pay calls to the UI thread. Several query methods return a fixed -1 or
 * forward SDK config values.
 */
package com.plugin.blendiap;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.daqu.sdk.control.ISDKLoginCallBack;
import com.daqu.sdk.control.SDKControl;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.plugin.Channel.FileReader;
import com.plugin.Channel.JsonTool;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class BlendIAP {
	String[] payCodes;
	String[] payKeys;
	
	public static String payBackMethod = null;
	public static String ch = "2200000017";//百度通道码

	/**
	 * Set on every order call: it holds the caller's code when order swaps it for "2", and "-1"
	 * otherwise.
	 */
	static String tempCode="-1";

	
	static BlendIAP _instance = null;
	private Activity activity;
	/**
	 * Lazy singleton, first reached from UnityPlayerActivity.onCreate to set the activity.
	 */
	public static BlendIAP Instance () {
		if (_instance == null) {
			_instance = new BlendIAP();
		}
		return _instance;
	}

	public void setActivity(Activity pActivity) {
		activity = pActivity;
	}
	public void login() {
		if(ch != "2200000014"){
			
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					SDKControl.sdkLogin(12, new ISDKLoginCallBack() {
						@Override
						public void result(int flag, Object obj, String msg) {
							Log.w("Unity", "login:"+flag+","+obj+","+msg);
						}
					});
				}
			});
		}		
	}
	
	public void showToast(final String showInfo) {
			// The asset is read and parsed into a map on every call, and the tip text is taken
			// from key hlw_copyright_tip_1.
			String str = FileReader.Instance(activity).getFromAssets("hlw_text.json");
			final Map<String, String> textJson = JsonTool.fromJson(str, Map.class);
			Log.w("Unity", "Toast:"+showInfo);
			
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Any value except "1" shows the tip, while "1" only logs.
						if(!showInfo.equals("1")){
							Toast.makeText(activity, textJson.get("hlw_copyright_tip_1"), Toast.LENGTH_LONG).show();
						}}
				});
	}
	
	public int getOrderType(){
		Log.w("Unity", "default SDK ID"+ SDKControl.getDefaultSdkId());
		// Returns 1 only when the operator id is 2 and ch matches the listed code, so with ch at
		// its initial value the result is -1.
		if((SDKControl.getNetOperator(activity) == 2) && (ch == "2200000014"))
		{
			return 1;//是电信并且通道号是电信的显示
		}
		return -1;//不显示
	}

	
	public int payType() {
		return -1;
	}

	public void setPayBackMethod(String backMethod){		
		payBackMethod = backMethod;
	}
	
	
	/*创蓝支付专用代码- Start*/
	public void order(String code ) {
		
		Log.w("Unity", "come in order 1!");
		
		// Example: code "8" with operator 2 and default SDK id 6 sends "2" and stores "8" in
		// tempCode, while code "5" is sent as is and tempCode becomes "-1".
		if((SDKControl.getNetOperator(activity) == 2)
				&&  (code.equals("4") ||  code.equals("8")) //101、103支付点
				&&  SDKControl.getDefaultSdkId() > 5	    //高于5
		){
			tempCode = code;
			code  = "2";//电信支付点在创蓝对应的支付点
		}
		else{
			tempCode = "-1";
		}
		
		
		// A final copy is needed because the Runnable captures it and code may be reassigned
		// above.
		final String key = code;
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {		
					SDKControl.pay(key,  "");
			}
		});	
	}
	
	/*
	 * order 点用所有功能，可参数：
	 *  
	 * wechat:
	 * 		WeChat 只允许调用WeChat支付
	 * 		ChangeUI 强制不显示WeChat
	 * 		default 默认参数，默认支付点与支付界面
	 */
	public void order(String code ,final String wechat) {
		
		Log.w("Unity", "come in order 2!");
		
		if((SDKControl.getNetOperator(activity) == 2)
				&&  (code.equals("4") ||  code.equals("8")) //101、103支付点
				&&  SDKControl.getDefaultSdkId() > 5	    //高于5
		){
			tempCode = code;
			code  = "2";//电信支付点在创蓝对应的支付点
		}
		else{
			tempCode = "-1";
		}
		
		final String key = code;
		final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM state is read on the caller's thread before posting, so the Runnable sees a
		// fixed value.
		final int simState = tm.getSimState();//判断SIM卡的状态
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {	
				// WeChat mode or any SIM state other than ready forces pay with 19 and "2".
				// Otherwise "default" uses plain pay and "ChangeUI" uses 19 with "1". Any other
				// value with a ready SIM makes no pay call.
				if(    wechat.equals("WeChat")			//代表只允许调用WeChat支付
					|| simState != TelephonyManager.SIM_STATE_READY	//SIM卡未就绪
				)
				{		
					SDKControl.pay(19, key,  "2");
				}
				else{
					if(wechat.equals("default")){			//默认支付点与支付界面
						SDKControl.pay(key,  "");
					}
					else if(wechat.equals("ChangeUI")){	//将弹出复杂化UI更改为没有WeChat的UI
						SDKControl.pay(19, key,  "1");
					}
				}
									
			}
		});
	}
	
	public int WeChat(){
		return -1;
	}
	/*创蓝支付专用代码- End*/
	/**返回默认通道ID
	 */
	public int GetDefaultID(){
		return SDKControl.getDefaultSdkId();
	}
	
	/**返回快捷支付功能
	 */
	public int IsQuickPay(){
		return SDKControl.getConfigEntity().getQuickPay();
	}
	
	/**返回获取按钮参数
	 */
	public int IsGetButton(){
		return SDKControl.getConfigEntity().getButtonType();
	}
	/**
	返回退出的模式参数
	 */
	public int getExitType(){
		return SDKControl.getConfigEntity().getExitType();
	}
	/**
	 * 
	 * @return 百度通道保存的常量值
	 */
	public String getInstallChannel(){
		Log.w("Unity", ch);		
		return ch;
	}
	
	/**查询是否由渠道处理退出游戏
	 */
	
	public int  exitGameUseChannel(){
		// With ch at its initial value this returns 1.
		if( ch == "2200000017" 
			|| ch == "2200000010"
		)
		{
			return 1;
		}
		else {
			return 0;
		}
	}

	/*退出游戏，移动卡时先弹出移动的退出确认*/
	private void CMCCExit(){	
		// Operator 1 shows GameInterface's confirm dialog: confirming finishes the activity and
		// ends the process, and cancelling only shows a toast. Other operators exit at once.
		if(SDKControl.getNetOperator(activity) ==  1){//是移动
			GameInterface.exit(activity,new GameInterface.GameExitCallback() {
				
				@Override
				public void onConfirmExit() {
					Log.w("Unity", "GameInterface exit");
					activity.finish();
					System.exit(0);
				}
				
				@Override
				public void onCancelExit() {
									Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
				}
			});
		}
		else {
			activity.finish();
			System.exit(0);
		}
	}
	
	
	public void exitGame(){
		// Channels 2200000009 and 2200000010 do nothing here, while the initial ch takes the
		// DKPlatform exit path.
		if(
			  (ch != "2200000009" && ch != "2200000010") 
		)
		{

			if(ch == "2200000017"
						)//百度单机
			{
				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {			
					public void run() {		
						DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack() {
							@Override
							public void onResponse(String response) {
								Log.w("Unity", "killProcess  arg0"+response);
								// CMCCExit runs whatever the response is, so whether the process
								// ends still depends on its operator check.
								CMCCExit();
							}
						});								
					}
				});			
			}
			else{
				CMCCExit();
			}
		}
	}
	
	
	public int IsLottery(){//不判断返回-1
		return -1;
	}
	public int IsQQActivity(){
		return -1;
	}
	
	public void GamePause(){
		Log.w("Unity", "GamePause");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {			
			public void run() {		
				
				// The pause request runs on the UI thread, and its reply is only logged.
				DKPlatform.getInstance().bdgamePause(activity,  new IDKSDKCallBack() {
					@Override
					public void onResponse(String code){	
						Log.w("Unity", "GamePauseScuess: "+code);
					}
				});
			}		
		});	
	}
	public String RevivePayList(){
		// Popup entity 7 is fetched up to three times, and when it is absent the fixed list
		// "110-111" is returned.
		if (SDKControl.getPopupEntity(7) != null) {
			Log.w("Unity", "-------"+SDKControl.getPopupEntity(7).getData());
			return SDKControl.getPopupEntity(7).getData();
		}
		return "110-111";
	}
	
	public String getUserId(){
		// Always empty, since no user id is kept here.
		return "";
	}
}
