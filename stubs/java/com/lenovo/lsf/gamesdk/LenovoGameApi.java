// Stand-in for the Lenovo game SDK (com.lenovo.lsf.gamesdk): only the members the project calls.
// There is no Lenovo account or pay service here: auto login answers with the stand-in token (a test may set it,
// or make login fail), and pay answers 1003 (cancelled) unless a test sets it paid; an order without
// exorderno or price answers a failure. A paid answer carries the transaction data signed with the app key.
// Every answer comes through the listener passed, on the main looper.
package com.lenovo.lsf.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.MessageDigest;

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
		final int code;
		String signValue = null;
		if (!request.params.has("exorderno") || request.params.optInt("price") <= 0) {
			code = PAY_FAIL;
		} else {
			code = paid ? PAY_SUCCESS : PAY_CANCEL;
			if (paid) {
				signValue = sign(request.params.toString(), appKey);
			}
		}
		final String answer = signValue;
		post(new Runnable() {
			public void run() {
				listener.onPayResult(code, answer, code == PAY_SUCCESS ? "ok" : "not paid");
			}
		});
	}

	private static String sign(String transdata, String key) {
		return "transdata=" + transdata + "&sign=" + md5(transdata + key);
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static class GamePayRequest {
		final JSONObject params = new JSONObject();

		public GamePayRequest() {
		}

		public void addParam(String name, Object value) {
			try {
				params.put(name, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/** Whether signValue is transaction data signed with key. */
		public static boolean isLegalSign(String signValue, String key) {
			if (signValue == null || key == null || signValue.indexOf("&sign=") < 0) {
				return false;
			}
			String transdata = signValue.substring("transdata=".length(), signValue.indexOf("&sign="));
			return signValue.equals(sign(transdata, key));
		}
	}

	public interface IAuthResult {
		void onFinished(boolean isSuccess, String content);
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}
}
