// Stand-in for the Anzhi user centre SDK (com.anzhi.usercenter.sdk): only the members the project calls.
// There is no Anzhi account service here: login answers with the stand-in account (a test may set it, or make
// login answer a failure code, with or without the empty uid); pay answers unpaid unless a test sets it paid.
// Every answer is the JSON the SDK sends to the callback set, on the main looper.
package com.anzhi.usercenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiUserCenter {
	public static final int SUCCESS = 200;
	public static final int LOGIN_CANCEL = 201;
	public static final int FAIL = 500;

	/** The account a login answers with: {uid, login_name}; a test may replace it. */
	public static String[] account = { "az_1", "az_player" };
	/** The code the next logins answer with; a test may set LOGIN_CANCEL or FAIL. */
	public static int loginCode = SUCCESS;
	/** Whether a failed login's answer carries the empty uid and login_name; a test may clear it. */
	public static boolean failureCarriesUser = true;
	private static boolean paid;

	private static AnzhiUserCenter instance;
	private CPInfo cpInfo;
	private AnzhiCallback callback;
	private String uid;
	private boolean floatIconShown;

	public static synchronized AnzhiUserCenter getInstance() {
		if (instance == null) {
			instance = new AnzhiUserCenter();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setCPInfo(CPInfo info) {
		cpInfo = info;
	}

	public void setCallback(AnzhiCallback anzhiCallback) {
		callback = anzhiCallback;
	}

	public void createFloatView(Activity activity) {
	}

	public void setActivityOrientation(int orientation) {
	}

	public void setOpendTestLog(boolean open) {
	}

	public void showFloaticon() {
		floatIconShown = true;
	}

	public void dismissFloaticon() {
		floatIconShown = false;
	}

	public boolean isFloatIconShown() {
		return floatIconShown;
	}

	public void login(Activity activity, boolean autoLogin) {
		int code = cpInfo == null || TextUtils.isEmpty(cpInfo.getAppKey()) ? FAIL : loginCode;
		uid = code == SUCCESS ? account[0] : null;
		try {
			JSONObject result = new JSONObject().put("callback_key", "key_login").put("code", code);
			result.put("code_desc", code == SUCCESS ? "登录成功" : "登录失败");
			if (code == SUCCESS || failureCarriesUser) {
				result.put("uid", code == SUCCESS ? account[0] : "").put("login_name", code == SUCCESS ? account[1] : "");
			}
			answer(result);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void logout(Activity activity) {
		uid = null;
	}

	public void gameOver(Activity activity) {
		floatIconShown = false;
	}

	public void pay(Activity activity, int payType, int price, String productName, String orderId) {
		int code = paid && uid != null && price > 0 && !TextUtils.isEmpty(orderId) ? SUCCESS : FAIL;
		try {
			JSONObject result = new JSONObject().put("callback_key", "key_pay").put("code", code);
			result.put("desc", code == SUCCESS ? "支付成功" : "支付未完成").put("order_id", orderId);
			result.put("price", price).put("time", System.currentTimeMillis());
			answer(result);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void answer(JSONObject result) {
		final String json = result.toString();
		final CPInfo info = cpInfo;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onCallback(info, json);
			}
		});
	}
}
