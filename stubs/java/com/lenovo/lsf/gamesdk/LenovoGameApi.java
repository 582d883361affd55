// Stand-in for the Lenovo game SDK (com.lenovo.lsf.gamesdk): only the members the project calls.
// There is no Lenovo account or pay service here: auto login answers with the stand-in token (a test may set it,
// or make login fail). Lenovo's pay is iapppay's (same result codes and signing), so pay hands on to the iapppay
// stand-in's signing: it answers 1003 (cancelled) unless a test sets it paid, then 1001 with the order signed
// with the app key; an order without exorderno or price answers 1002 (failed).
// Every answer comes through the listener passed, on the main looper.
package com.lenovo.lsf.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoGameApi {
	public static final int PAY_SUCCESS = 1001;
	public static final int PAY_FAIL = 1002;
	public static final int PAY_CANCEL = 1003;

	/** The token a login answers with; a test may replace it, or set fail. */
	public static String token = "lenovo_token";
	public static boolean fail;
	private static boolean paid;
	private static String appId;

	public static void doInit(Activity activity, String id) {
		appId = id;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void doAutoLogin(Activity activity, final IAuthResult listener) {
		final boolean success = !fail && !TextUtils.isEmpty(appId) && !"null".equals(appId);
		post(new Runnable() {
			public void run() {
				listener.onFinished(success, success ? token : "login failed");
			}
		});
	}

	public static void doPay(Activity activity, String appKey, GamePayRequest request, final IPayResult listener) {
		final String signed = request.request.genSignedUrlParamString(appKey);
		int code = PAY_FAIL;
		try {
			JSONObject order = new JSONObject(PayRequest.transdata(signed));
			if (order.has("exorderno") && order.optInt("price") > 0) {
				code = paid ? PAY_SUCCESS : PAY_CANCEL;
			}
		} catch (JSONException e) {
			code = PAY_FAIL;
		}
		final int result = code;
		post(new Runnable() {
			public void run() {
				listener.onPayResult(result, result == PAY_SUCCESS ? signed : null, result == PAY_SUCCESS ? "ok" : "not paid");
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static class GamePayRequest {
		final PayRequest request = new PayRequest();

		public GamePayRequest() {
		}

		public void addParam(String name, Object value) {
			request.addParam(name, value);
		}

		public static boolean isLegalSign(String signValue, String key) {
			return PayRequest.isLegalSign(signValue, key);
		}
	}

	public interface IAuthResult {
		void onFinished(boolean isSuccess, String content);
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}
}
