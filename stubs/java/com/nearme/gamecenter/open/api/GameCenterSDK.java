// Stand-in for the OPPO game centre SDK (com.nearme.gamecenter.open.api): only the members the project calls.
// There is no OPPO account or Kebi service here: login answers with the stand-in account (a test may set it, or
// make login answer a cancel or failure code), and pay answers a failure ("not paid") unless a test sets it paid.
// Every answer comes through the callback passed, on the main looper.
package com.nearme.gamecenter.open.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {
	public static final int CODE_SUCCESS = 1001;
	public static final int CODE_CANCEL = 1004;
	public static final int CODE_FAIL = 1005;

	/** The account a login answers with; a test may replace it. */
	public static String accountId = "20140012";
	public static String accountName = "oppo_player";
	/** The code the next logins answer with; a test may set CODE_CANCEL or CODE_FAIL. */
	public static int loginCode = CODE_SUCCESS;
	private static boolean paid;

	private static GameCenterSDK instance;
	private GameCenterSettings settings;
	private boolean loggedIn;
	private boolean spriteShown;

	public static void init(GameCenterSettings settings, Activity activity) {
		getInstance().settings = settings;
	}

	public static void setmCurrentContext(Activity activity) {
	}

	public static synchronized GameCenterSDK getInstance() {
		if (instance == null) {
			instance = new GameCenterSDK();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public boolean isSpriteShown() {
		return spriteShown;
	}

	public void doLogin(ApiCallback callback, Activity activity) {
		final int code = settings == null ? CODE_FAIL : loginCode;
		loggedIn = code == CODE_SUCCESS;
		answer(callback, code, "login");
	}

	public void doReLogin(ApiCallback callback, Activity activity) {
		doLogin(callback, activity);
	}

	public void doGetUserInfo(ApiCallback callback, Activity activity) {
		String user = null;
		try {
			user = new JSONObject().put("id", accountId).put("username", accountName).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		answer(callback, loggedIn ? CODE_SUCCESS : CODE_FAIL, user);
	}

	public void doShowSprite(ApiCallback callback, Activity activity) {
		spriteShown = loggedIn;
		answer(callback, loggedIn ? CODE_SUCCESS : CODE_FAIL, "sprite");
	}

	public void doDismissSprite(Activity activity) {
		spriteShown = false;
	}

	public void doFixedKebiPayment(ApiCallback callback, FixedPayInfo payInfo, Activity activity) {
		int code;
		if (!loggedIn || payInfo.orderId == null || payInfo.amount <= 0) {
			code = CODE_FAIL;
		} else {
			code = paid ? CODE_SUCCESS : CODE_CANCEL;
		}
		answer(callback, code, payInfo.orderId);
	}

	public void doSubmitExtendInfo(ApiCallback callback, String extendInfo, Activity activity) {
		answer(callback, loggedIn ? CODE_SUCCESS : CODE_FAIL, extendInfo);
	}

	private static void answer(final ApiCallback callback, final int code, final String content) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (code == CODE_SUCCESS) {
					callback.onSuccess(content, code);
				} else {
					callback.onFailure(content, code);
				}
			}
		});
	}
}
