// Stand-in for the Doudou game SDK (com.fh.gameplus, channel "doudou"): only the members the project calls.
// There is no Doudou account service here: login answers with the stand-in account (a test may set it, or set the
// code of the next logins: -10869608 failed, -100 cancelled), and pay answers an error unless a test sets it paid.
// It needs initialize first. Every answer comes through the callback passed, on the main looper.
package com.fh.gameplus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class FHSDK {
	public static final int OK = 0;
	public static final int LOGIN_FAIL = -10869608;
	public static final int LOGIN_CANCEL = -100;
	public static final int ERROR = -1;

	/** The account a login answers with and the code of the next logins; a test may set them. */
	public static String userId = "dd_11001";
	public static String ticket = "dd_ticket";
	public static int loginCode = OK;
	private static boolean paid;
	private static FHSDK instance;
	private String appId;
	private boolean loggedIn;

	public interface Callback {
		public void callback(int code, String message, Map params);
	}

	public static synchronized FHSDK getInstance() {
		if (instance == null) {
			instance = new FHSDK();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initialize(Activity activity, String appId, Callback callback) {
		this.appId = appId;
		answer(callback, appId.length() > 0 ? OK : ERROR, null);
	}

	public void login(Activity activity, boolean portrait, Callback callback) {
		int code = appId == null ? LOGIN_FAIL : loginCode;
		loggedIn = code == OK;
		Map<String, String> params = new HashMap<String, String>();
		if (loggedIn) {
			params.put("userid", userId);
			params.put("ticket", ticket);
		}
		answer(callback, code, params);
	}

	public void logout(Activity activity, Callback callback) {
		int code = loggedIn ? OK : ERROR;
		loggedIn = false;
		answer(callback, code, null);
	}

	public void pay(Activity activity, String orderId, String serverName, String productId, String ext,
			Callback callback) {
		answer(callback, paid && loggedIn && orderId != null ? OK : ERROR, null);
	}

	public void destroy(Activity activity) {
		appId = null;
		loggedIn = false;
	}

	private static void answer(final Callback callback, final int code, final Map params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.callback(code, code == OK ? "ok" : "error " + code, params);
			}
		});
	}
}
