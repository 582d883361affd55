/*
 * Static entry points that pass game-script requests on to the SDK layer. Nearly every method
 * hands NUtil.handleMsg a numeric message code, an optional JSON string and a callback id,
 * together with the handler taken from the running GameActivity. Two static fields keep the most
 * recent login and account-switch callback ids, so other code, such as the exit dialogs, can start
 * a login again with the same callback. getPlatformType is the one exception: it reads the SDK
 * type directly instead of posting a message.
 */
package com.meldelia.wuhujiang;

import android.os.Handler;
import android.util.Log;

import com.meldelia.wuhujiang.platform.SDKGameManager;

public class SDKInterface {
	private static final String tag = "SDKInterface";
	
	/**
	 * Holds the callback id from the latest gotoSDKLogIn or showChannelCenterSprite call and stays
	 * 0 until one of them runs. CloseDialog passes it back into gotoSDKLogIn when the player
	 * cancels the exit prompt.
	 */
	public static int loginCallback = 0;
	/**
	 * Holds the callback id recorded by setSwitchAccountCallback and stays 0 until that method
	 * runs.
	 */
	public static int switchCallback = 0;

	public static void test(String jsonstr) {
		System.out.println(jsonstr);
	}

	/**
	 * Returns null while GameActivity.getGameActivity() has no activity, so in that window every
	 * forwarding method below passes a null handler to NUtil.handleMsg.
	 */
	private static Handler getHandler() {
		GameActivity activity = GameActivity.getGameActivity();
		if (activity == null) {
			return null;
		}
		return activity.getSDKHandler();
	}

	/**
	 * Stores the callback before forwarding, so a retry triggered later from the exit dialog
	 * reuses the same id.
	 */
	public static void gotoSDKLogIn(int luaCallbackFunction) {
		loginCallback = luaCallbackFunction;
		NUtil.handleMsg(10, null, luaCallbackFunction,
				getHandler());
	}
	public static void gotoSDKAccountCenter() {
		NUtil.handleMsg(23, null, 0,
				getHandler());
	}
	/**
	 * Shares loginCallback with gotoSDKLogIn, so whichever of the two ran last decides which id a
	 * cancelled exit prompt replays.
	 */
	public static void showChannelCenterSprite(int luaCallbackFunction) {
		System.out.println("static showChannelCenterSprite");
		loginCallback = luaCallbackFunction;
		NUtil.handleMsg(32, null,
				luaCallbackFunction, getHandler());
	}

	public static void setSDKParams(String jsonStrParams) {
		Log.i(tag,
				String.format(
						"接收到调用setSDKParams.SET_SDKPARAMS,prams:%s",
						jsonStrParams));
		NUtil.handleMsg(29, jsonStrParams, 0,
				getHandler());
	}
	public static void loginServer(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.LOGIN_SERVER");
		NUtil.handleMsg(24, jsonStrParams, 0,
				getHandler());
	}
	public static void chooseServer(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.CHOOSE_SERVER");
		NUtil.handleMsg(16, jsonStrParams, 0,
				getHandler());
	}
	public static void switchAccount() {
		NUtil.handleMsg(22, null, 0,
				getHandler());
	}

	public static void enterChannelCenter(int luaCallbackFunction) {
		NUtil.handleMsg(13, null,
				luaCallbackFunction, getHandler());
	}

	public static void enterChannelHomePage() {
		NUtil.handleMsg(18, null, 0,
				getHandler());
	}

	public static void enterChannelBBSUrl() {
		NUtil.handleMsg(19, null, 0,
				getHandler());
	}

	public static void enterChannelSharePage() {
		NUtil.handleMsg(30, null, 0,
				getHandler());
	}
	
	public static void enterChannelSharePage_Chouka(String jsonStrParams) {
		NUtil.handleMsg(31, jsonStrParams, 0,getHandler());
	}

	public static void gotoSDKPay(String jsonStrParams,
			int luaCallbackFunction) {
		Log.i(tag, "接收到调用SDKMsgHandler.OPEN_SDK_PAY");
		NUtil.handleMsg(11, jsonStrParams,
				luaCallbackFunction, getHandler());
	}

	/**
	 * Answers directly from SDKGameManager rather than through the handler, so the caller gets the
	 * value back straight away instead of through a callback.
	 */
	public static int getPlatformType() {
		return SDKGameManager.getSDK().getSDKType();
	}
	
	public static void notifyLoginGame(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.END_LOGIN_PART");
		NUtil.handleMsg(12, jsonStrParams, 0,
				getHandler());
	}
	public static void checkAntiaddictedStatus(int luaCallbackFunction) {
		NUtil.handleMsg(27, null,
				luaCallbackFunction, getHandler());
	}	

	public static void gotoRealName() {
		NUtil.handleMsg(28, null, 0,
				getHandler());
	}

	public static void upgradVersions() {
		NUtil.handleMsg(15, null, 0, getHandler());
	}
	
	public static void notifyRoleLevelUp(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.Notify_Role_LevelUp");
		NUtil.handleMsg(20,
				jsonStrParams, 0, getHandler());
	}	

	public static void saveUserInfoPath(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.saveUserInfoPath");
		NUtil.handleMsg(37, jsonStrParams, 0, getHandler());
	}

	public static void notifyRoleCreate(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.Notify_Role_Create");
		NUtil.handleMsg(21,
				jsonStrParams, 0, getHandler());
	}
	public static void enterFanKuiCenter(String jsonStrParams) {
		Log.i(tag, "接收到调用SDKMsgHandler.SDK_FANKUI");
		NUtil.handleMsg(26, jsonStrParams, 0, getHandler());		
	}
	/**
	 * Only this method and the two login methods store their callback id; the other methods pass
	 * the id through without keeping it.
	 */
	public static void setSwitchAccountCallback(int luaCallbackFunction){
		switchCallback = luaCallbackFunction;
		NUtil.handleMsg(33, null, luaCallbackFunction, getHandler());
	}
	public static void setClipboardData(String jsonStr) {
		System.out.println("sdkInterface 调用 setClipboardData");
		NUtil.handleMsg(34, jsonStr, 0, getHandler());
	}
	public static void notifyVibrate(){
		NUtil.handleMsg(35, null, 0, getHandler());
	}
	
	public static void notifySdkByGameLogic(String jsonStr){
		NUtil.handleMsg(36, jsonStr, 0, getHandler());
	}
	
	public static void notifyFacebookShare(){
		NUtil.handleMsg(38, null, 0, getHandler());
	}
	public static void googleObb(String jsonStrParams,
			int luaCallbackFunction) {
		NUtil.handleMsg(39, jsonStrParams, luaCallbackFunction, getHandler());	
	}
}
