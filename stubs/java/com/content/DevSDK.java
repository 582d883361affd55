// Stand-in for the Ddle (得乐) SDK (com.content): only the members the project calls.
// There is no Ddle account service here: login answers the success listener with the stand-in account as JSON
// (a test may set it, or make login answer the failure listener). The pay page answers its listener when it
// closes: "success" only when a test sets it paid, else "cancel". The personal centre answers its listener
// when it closes. Answers come on the main looper.
package com.content;

import android.os.Handler;
import android.os.Looper;

import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DevSDK {
	/** The account a login answers with; a test may replace it. */
	public static String appId = "ddle-app";
	public static String gameUserId = "dl70001";
	public static String userName = "ddle_player";
	/** A test may make the next logins fail. */
	public static boolean loginFails;
	/** The order of the pay page last opened, and whether the personal centre was opened. */
	public static String orderId;
	public static boolean personalCenterShown;
	private static boolean paid;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void hdLogin(SDKListener login, SDKListener loginFail) {
		final SDKListener listener = loginFails ? loginFail : login;
		String answer = "登录失败";
		if (!loginFails) {
			try {
				answer = new JSONObject().put("appid", appId).put("gameuserid", gameUserId).put("username", userName)
						.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		answer(listener, answer);
	}

	public void hdPay(String payOrderId, String amount, int count, String name, String notifyUrl, String custom,
			String gameUserId, String gameSvrId, SDKListener listener) {
		orderId = payOrderId;
		answer(listener, paid ? "success" : "cancel");
	}

	public void hdPersonalCenter(SDKListener listener) {
		personalCenterShown = true;
		answer(listener, "");
	}

	public void destory() {
		personalCenterShown = false;
	}

	private static void answer(final SDKListener listener, final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFinish(result);
			}
		});
	}
}
