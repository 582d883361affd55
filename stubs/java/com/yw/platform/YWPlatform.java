// Stand-in for the Yaowan platform SDK (com.yw.platform): only the members the project calls. There is no
// Yaowan account or pay service here. Init answers -101 without an app id and key; login, switch and quick
// registration answer, on the main looper, with the stand-in account (a test may set its uid, or the code the
// next logins answer with); pay answers "cancelled" unless a test's own call set it paid.
package com.yw.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yw.platform.base.model.YWAppInfo;

public class YWPlatform {
	public static final int LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG = 1;
	public static final int SUCCESS = 0;
	public static final int INIT_FAIL = -101;
	public static final int LOGIN_FAIL = -201;
	public static final int PAY_CANCEL = -2;
	public static final int PAY_FAIL = -1;

	/** The stand-in account's uid; a test may replace it. */
	public static String accountUid = "50001";
	/** The code the next logins answer with; a test may set LOGIN_FAIL. */
	public static int loginCode = SUCCESS;

	private static final YWPlatform instance = new YWPlatform();
	private static boolean paid;
	private YWAppInfo appInfo;
	private String uid;

	public static YWPlatform getInstance() {
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void ywInital(YWAppInfo info, final YWCallBackListener.OnInitCompleteListener listener) {
		final boolean valid = !TextUtils.isEmpty(info.getAppId()) && !TextUtils.isEmpty(info.getAppKey());
		appInfo = valid ? info : null;
		post(new Runnable() {
			public void run() {
				listener.onComplete(valid ? SUCCESS : INIT_FAIL, valid ? "" : "appId/appKey无效");
			}
		});
	}

	public void ywSetScreenOrientation(int orientation) {
	}

	public void ywLogin(Activity activity, final YWCallBackListener.OnLoginProcessListener listener) {
		final int code = logIn();
		post(new Runnable() {
			public void run() {
				listener.finishLoginProcess(code);
			}
		});
	}

	public void ywSwitchAccount(Activity activity, final YWCallBackListener.OnSwitchAccountListener listener) {
		final int code = logIn();
		post(new Runnable() {
			public void run() {
				listener.onSwitchAccount(code);
			}
		});
	}

	public void quickReg(Activity activity, final YWCallBackListener.OnQuickRegProcessListener listener) {
		final int code = logIn();
		post(new Runnable() {
			public void run() {
				listener.finishRegProcess(code);
			}
		});
	}

	private int logIn() {
		int code = appInfo == null ? LOGIN_FAIL : loginCode;
		uid = code == SUCCESS ? accountUid : null;
		return code;
	}

	public void ywLogout(int mode, Activity activity) {
		uid = null;
	}

	public boolean isLogined(Activity activity) {
		return uid != null;
	}

	public String ywGetUid() {
		return uid;
	}

	public void ywPayForCoin(Activity activity, int rate, String productName, String orderId, int amount,
			String callbackInfo, String serverId, String extra1, String extra2, String extra3,
			final YWCallBackListener.OnPayProcessListener listener) {
		final int code = uid == null || TextUtils.isEmpty(orderId) ? PAY_FAIL : paid ? SUCCESS : PAY_CANCEL;
		post(new Runnable() {
			public void run() {
				listener.finishPayProcess(code);
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
