// Stand-in for the 360 game centre SDK (com.qihoo.gamecenter.sdk): only the members the project calls.
// There is no 360 account service here. Each screen request starts the SDK's ContainerActivity with the intent
// given, and its answer comes through the callback passed, on the main looper, as the JSON the SDK sends:
// login and switch answer the stand-in account's access token (a test may set it, or make login answer a cancel
// or failure); pay answers "cancelled" unless a test sets it paid; the exit view answers "back to the game"
// unless a test sets "exit"; the anti-addiction query answers the account's status.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Matrix {
	public static final int LOGIN = 257;
	public static final int SWITCH_ACCOUNT = 258;
	public static final int PAY = 1025;
	public static final int QUIT = 2050;
	public static final int ANTI_ADDICTION_QUERY = 2052;

	/** Answers of login and switch: success, or the user closed the screen (an empty answer), or an error. */
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_CLOSED = 1;
	public static final int LOGIN_ERROR = 4009911;

	/** The access token a login answers with; a test may replace it. */
	public static String accessToken = "360_token_1";
	/** How the next logins answer; a test may set LOGIN_CLOSED or LOGIN_ERROR. */
	public static int loginResult = LOGIN_SUCCESS;
	/** The exit view's choice: 0 back to the game, 2 exit; a test may set 2. */
	public static int quitWhich = 0;
	/** The account's anti-addiction status: 0 not registered, 1 under age, 2 adult. */
	public static int adultStatus = 0;
	private static boolean paid;
	private static boolean initialised;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
		initialised = true;
	}

	public static void destroy(Activity activity) {
		initialised = false;
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
		answer(callback, intent);
	}

	public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
		activity.startActivity(intent);
		answer(callback, intent);
	}

	private static void answer(final IDispatcherCallback callback, Intent intent) {
		final String data;
		try {
			data = result(intent);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onFinished(data);
			}
		});
	}

	private static String result(Intent intent) throws JSONException {
		JSONObject json = new JSONObject();
		switch (intent.getIntExtra("function_code", 0)) {
		case LOGIN:
		case SWITCH_ACCOUNT:
			if (initialised && loginResult == LOGIN_CLOSED) {
				return "";
			}
			boolean ok = initialised && loginResult == LOGIN_SUCCESS;
			json.put("error_code", ok ? 0 : LOGIN_ERROR);
			if (ok) {
				json.put("data", new JSONObject().put("access_token", accessToken).put("expires_in", 3600));
			}
			return json.toString();
		case PAY:
			boolean payOk = paid && initialised && !TextUtils.isEmpty(intent.getStringExtra("access_token"))
					&& !TextUtils.isEmpty(intent.getStringExtra("app_order_id"));
			return json.put("error_code", payOk ? 0 : -1).put("error_msg", payOk ? "支付成功" : "取消支付").toString();
		case QUIT:
			return json.put("which", quitWhich).put("label", quitWhich == 2 ? "退出游戏" : "返回游戏").toString();
		case ANTI_ADDICTION_QUERY:
			if (TextUtils.isEmpty(intent.getStringExtra("access_token"))) {
				return "";
			}
			JSONObject status = new JSONObject().put("qid", intent.getStringExtra("qihoo_user_id")).put("status", adultStatus);
			return json.put("error_code", 0).put("content", new JSONObject().put("ret", new JSONArray().put(status))).toString();
		default:
			return json.put("error_code", 0).toString();
		}
	}
}
