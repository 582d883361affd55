// Stand-in for the Meizu game centre SDK (com.meizu.gamecenter.sdk): only the members the project calls.
// There is no Meizu account or pay service here: login answers with the stand-in account (a test may set it, or
// make login answer the cancel or failure code), and pay answers "cancelled" unless a test sets it paid; an
// order without id or sign answers a failure. Every answer comes through the listener passed, on the main looper.
package com.meizu.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MzGameCenterPlatform {
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_CANCEL = 2;
	public static final int CODE_FAIL = 1;

	/** The account a login answers with; a test may replace it. */
	public static MzAccountInfo account = new MzAccountInfo("20140032", "mz_player", "mz_session");
	/** The code the next logins answer with; a test may set CODE_CANCEL or CODE_FAIL. */
	public static int loginCode = CODE_SUCCESS;
	private static boolean paid;
	private static String appId;
	private static boolean loggedIn;

	public static void init(Activity activity, String id, String appKey) {
		appId = id;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void login(Activity activity, final MzLoginListener listener) {
		final int code = TextUtils.isEmpty(appId) ? CODE_FAIL : loginCode;
		final MzAccountInfo answer = code == CODE_SUCCESS ? account : null;
		loggedIn = answer != null;
		post(new Runnable() {
			public void run() {
				listener.onLoginResult(code, answer, code == CODE_SUCCESS ? "ok" : "login failed");
			}
		});
	}

	public static void logout(Activity activity) {
		loggedIn = false;
	}

	public static void payOnline(Activity activity, final MzBuyInfo buyInfo, final MzPayListener listener) {
		final int code;
		if (!loggedIn || TextUtils.isEmpty(buyInfo.getOrderId()) || buyInfo.getSign() == null
				|| buyInfo.getSign().trim().length() == 0) {
			code = CODE_FAIL;
		} else {
			code = paid ? CODE_SUCCESS : CODE_CANCEL;
		}
		post(new Runnable() {
			public void run() {
				listener.onPayResult(code, buyInfo, code == CODE_SUCCESS ? "ok" : "not paid");
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
