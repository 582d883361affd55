// Stand-in for the Baidu game SDK (com.baidu.gamesdk, com.baidu.platformsdk): only the members the project calls.
// There is no Baidu account service here: login answers with the stand-in account's uid (a test may set it, or
// make login answer the cancel or failure code); pay answers "cancelled" unless a test sets it paid. A switch of
// account or an expired session, which the SDK's float window reports, can be made by a test. Every answer comes
// through the listener passed, on the main looper.
package com.baidu.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
	public static final int SUCCESS = 0;
	public static final int INIT_FAIL = -10;
	public static final int LOGIN_CANCEL = -20;
	public static final int LOGIN_FAIL = -21;
	public static final int CHANGE_ACCOUNT_CANCEL = -21;
	public static final int PAY_CANCEL = -30;
	public static final int PAY_FAIL = -31;

	/** The uid a login answers with; a test may replace it. */
	public static String accountUid = "bd_1";
	/** The code the next logins answer with; a test may set LOGIN_CANCEL or LOGIN_FAIL. */
	public static int loginCode = SUCCESS;
	private static boolean paid;

	private static BDGameSDKSetting setting;
	private static String loginUid;
	private static IResponse<Void> changeAccountListener;
	private static IResponse<Void> sessionInvalidListener;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity, BDGameSDKSetting gameSetting, IResponse<Void> listener) {
		boolean ok = gameSetting.getAppID() > 0 && !TextUtils.isEmpty(gameSetting.getAppKey());
		setting = ok ? gameSetting : null;
		answer(listener, ok ? SUCCESS : INIT_FAIL, null);
	}

	public static void login(IResponse<Void> listener) {
		int code = setting == null ? LOGIN_FAIL : loginCode;
		loginUid = code == SUCCESS ? accountUid : null;
		answer(listener, code, null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static void logout() {
		loginUid = null;
	}

	public static void destroy() {
		setting = null;
		loginUid = null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
		if (loginUid == null || TextUtils.isEmpty(order.getCooperatorOrderSerial())) {
			answer(listener, PAY_FAIL, order);
		} else {
			answer(listener, paid ? SUCCESS : PAY_CANCEL, order);
		}
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/** The user switches to the account uid in the float window (null: the user cancels the switch). */
	public static void userChangesAccount(String uid) {
		if (uid != null) {
			loginUid = uid;
		}
		answer(changeAccountListener, uid == null ? CHANGE_ACCOUNT_CANCEL : SUCCESS, null);
	}

	/** The user's session expires. */
	public static void sessionExpires() {
		loginUid = null;
		answer(sessionInvalidListener, SUCCESS, null);
	}

	private static <T> void answer(final IResponse<T> listener, final int code, final T data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onResponse(code, code == SUCCESS ? "成功" : "失败", data);
			}
		});
	}
}
