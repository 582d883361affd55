// Stand-in for the Xiaomi game centre SDK (com.xiaomi.gamecenter.sdk): only the members the project calls.
// There is no Xiaomi account service here: login answers with the stand-in account (a test may set it, or
// make login answer a cancel or failure code), and pay answers "cancelled" unless a test sets it paid.
// Every answer comes through the listener passed, on the main looper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

public class MiCommplatform {
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_CANCEL = -12;
	public static final int LOGIN_FAIL = -102;
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAILURE = -18003;
	public static final int PAY_CANCEL = -18004;

	/** The account a login answers with; a test may replace it. */
	public static MiAccountInfo account = new MiAccountInfo(20140001L, "mi_player");
	/** The code the next logins answer with; a test may set LOGIN_CANCEL or LOGIN_FAIL. */
	public static int loginCode = LOGIN_SUCCESS;
	private static boolean paid;

	private static MiCommplatform instance;
	private MiAppInfo appInfo;

	public static void Init(Activity activity, MiAppInfo appInfo) {
		getInstance().appInfo = appInfo;
	}

	public static synchronized MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public boolean canOpenEntrancePage() {
		return appInfo != null;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		final int code = appInfo == null ? LOGIN_FAIL : loginCode;
		final MiAccountInfo answer = code == LOGIN_SUCCESS ? account : null;
		post(new Runnable() {
			public void run() {
				listener.finishLoginProcess(code, answer);
			}
		});
	}

	public void miLogout(final OnLoginProcessListener listener) {
		post(new Runnable() {
			public void run() {
				listener.finishLoginProcess(LOGIN_SUCCESS, null);
			}
		});
	}

	public int miUniPayOnline(Activity activity, MiBuyInfoOnline buyInfo, Bundle roleInfo,
			final OnPayProcessListener listener) {
		final int code;
		if (appInfo == null || buyInfo.getCpOrderId() == null || buyInfo.getMiBi() <= 0) {
			code = PAY_FAILURE;
		} else {
			code = paid ? PAY_SUCCESS : PAY_CANCEL;
		}
		post(new Runnable() {
			public void run() {
				listener.finishPayProcess(code);
			}
		});
		return 0;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
