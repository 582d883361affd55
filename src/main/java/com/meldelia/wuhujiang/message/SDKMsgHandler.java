/*
 * Maps numbered messages to calls on whichever SDKAbstract SDKGameManager returns when the message
 * is handled, and passes the message's data Bundle to most of these calls. Two cases bypass the
 * SDK: 34 copies the text value to the clipboard and 35 vibrates for half a second. Numbers with
 * no case are ignored.
 */
package com.meldelia.wuhujiang.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import com.meldelia.wuhujiang.platform.SDKAbstract;
import com.meldelia.wuhujiang.platform.SDKGameManager;

/**
 * 在UI线程处理SDKInterface发来的消息，交给当前渠道的sdk
 */
public class SDKMsgHandler extends Handler {
	private static final String tag = "SDKMsgHandler";

	public SDKMsgHandler() {
		super();
	}

	@Override
	public void handleMessage(Message msg) {
		// The SDK is fetched before the switch for every message, including clipboard and vibrate,
		// which do not use it.
		SDKAbstract sdk = SDKGameManager.getSDK();
		Bundle data = msg.getData();
		Log.i(tag, "handleMessage what=" + msg.what);
		switch (msg.what) {
		case 10:
			sdk.showLoginScene(data);
			break;
		case 11:
			sdk.showPayScene(data);
			break;
		case 12:
			sdk.loginGame(data);
			break;
		case 13:
			sdk.enterChannelCenter(data);
			break;
		case 15:
			sdk.upgradVersions();
			break;
		case 16:
			sdk.chooseServer(data);
			break;
		case 18:
			sdk.enterChannelHomePage();
			break;
		case 19:
			sdk.enterChannelBBSUrl();
			break;
		case 20:
			// The level arrives as a string: a missing key gives 0, and non-numeric text throws
			// NumberFormatException out of handleMessage.
			sdk.onRoleLevelUp(Integer.parseInt(data.getString("roleLevel", "0")));
			break;
		case 21:
			sdk.onRoleCreate(data);
			break;
		case 22:
			sdk.switchAccount(data);
			break;
		case 23:
			sdk.enterChannelAccountCenter();
			break;
		case 24:
			sdk.loginServer(data);
			break;
		case 26:
			sdk.enterSdkFanKui(data);
			break;
		case 27:
			sdk.checkAntiAddictedStatus(data);
			break;
		case 28:
			sdk.gotoRealNameScene();
			break;
		case 29:
			sdk.setSDKParams(data);
			break;
		case 30:
			sdk.enterChannelSharePage();
			break;
		case 31:
			sdk.enterChannelSharePage_Chouka(data);
			break;
		case 32:
			sdk.showChannelCenterSprite(data);
			break;
		case 33:
			sdk.setSwitchCallback(data);
			break;
		case 34:
			ClipboardManager clipboard = (ClipboardManager) SDKGameManager.getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip label is fixed, and the copied content is the text entry of the data.
			clipboard.setPrimaryClip(ClipData.newPlainText("text", data.getString("text")));
			break;
		case 35:
			Vibrator vibrator = (Vibrator) SDKGameManager.getActivity()
					.getSystemService(Context.VIBRATOR_SERVICE);
			// A fixed 500 ms vibration; the app needs the VIBRATE permission for this call.
			vibrator.vibrate(500);
			break;
		case 36:
			sdk.notifySdkByGameLogic(data);
			break;
		case 37:
			sdk.saveUserInfoPath(data);
			break;
		case 38:
			sdk.notifyFacebookShare();
			break;
		case 39:
			sdk.googleObb(data);
			break;
		default:
			break;
		}
	}
}
