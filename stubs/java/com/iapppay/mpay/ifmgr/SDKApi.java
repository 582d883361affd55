// Stand-in for the iapppay pay SDK (com.iapppay.mpay), used by Coolpad, Qixiazi and Yyhui: only the members the project calls.
// There is no iapppay account or pay service here. loginUI answers with the stand-in account (a test may set it,
// or make login answer the cancel or failure code). startPay answers 1003 (cancelled) unless a test sets it paid;
// then 1001 with the signed order as the sign value. Without init, or for an order without exorderno or price,
// it answers 1002 (failed). Every answer comes through the callback passed, on the main looper.
package com.iapppay.mpay.ifmgr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKApi {
	public static final int PAY_SUCCESS = 1001;
	public static final int PAY_FAIL = 1002;
	public static final int PAY_CANCEL = 1003;
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_CANCEL = 2;
	public static final int LOGIN_FAIL = 1;

	/** The account a login answers with; a test may replace it. */
	public static String userName = "iapppay_player";
	public static long userId = 20140040L;
	/** The status the next logins answer with; a test may set LOGIN_CANCEL or LOGIN_FAIL. */
	public static int loginStatus = LOGIN_SUCCESS;
	private static boolean paid;
	private static String appId;

	public static void init(Activity activity, int orientation, String id) {
		appId = id;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void loginUI(Activity activity, final IAccountExCallback callback, boolean autoLogin) {
		final int status = TextUtils.isEmpty(appId) ? LOGIN_FAIL : loginStatus;
		final String name = userName;
		final long id = userId;
		post(new Runnable() {
			public void run() {
				callback.onCallBack(status, status == LOGIN_SUCCESS ? name : null, status == LOGIN_SUCCESS ? id : 0);
			}
		});
	}

	public static void startPay(Activity activity, final String signedParams, final IPayResultCallback callback) {
		int code = PAY_FAIL;
		try {
			String transdata = PayRequest.transdata(signedParams);
			JSONObject order = transdata == null ? null : new JSONObject(transdata);
			if (!TextUtils.isEmpty(appId) && order != null && order.has("exorderno") && order.optInt("price") > 0) {
				code = paid ? PAY_SUCCESS : PAY_CANCEL;
			}
		} catch (JSONException e) {
			code = PAY_FAIL;
		}
		final int result = code;
		post(new Runnable() {
			public void run() {
				callback.onPayResult(result, result == PAY_SUCCESS ? signedParams : null,
						result == PAY_SUCCESS ? "ok" : "not paid");
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
