// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
// There is no Mogoo account service here: init answers 200 when the game's id and key are set; login answers
// onComplete with the stand-in account (a test may set it, or make login answer onCannel or onMogooError) and
// keeps the account in the SDK's SharedPreferences "mogoo"; pay answers onMogooError (cancelled) unless a test
// sets it paid. Answers come on the main looper.
package com.mogoo.appserver;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mogoo.common.PaymentTO;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;

public abstract class MGBaseAbstract {
	public static final int LOGIN_OK = 0;
	public static final int LOGIN_CANCEL = 1;
	public static final int LOGIN_ERROR = 2;

	/** The account a login answers with; a test may replace it. */
	public static String mid = "mg40001";
	public static String userName = "mogoo_player";
	/** How the next logins answer; a test may set LOGIN_CANCEL or LOGIN_ERROR. */
	public static int loginAnswer = LOGIN_OK;
	private static boolean paid;

	private static MGBaseAbstract instance;
	private String appId;
	private String appKey;

	public static synchronized MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> type, Activity activity,
			String appId, String appKey) {
		try {
			if (instance == null || instance.getClass() != type) {
				instance = type.newInstance();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		instance.appId = appId;
		instance.appKey = appKey;
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void mgInit(Activity activity, boolean isLandscape, final MGCallbackListener listener) {
		final boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
		post(new Runnable() {
			public void run() {
				listener.callback(ok ? 200 : 400, ok ? "ok" : "appId/appKey 无效");
			}
		});
	}

	public void mgLogin(Activity activity, final DialogListener listener) {
		final int answer = loginAnswer;
		final Bundle values = new Bundle();
		if (answer == LOGIN_OK) {
			values.putString("mg_prefix_mid", mid);
			SharedPreferences.Editor account = activity.getSharedPreferences("mogoo", Activity.MODE_PRIVATE).edit();
			account.putString("mg_prefix_mid", mid).putString("mg_prefix_username", userName)
					.putString("mg_prefix_gameid", appId).commit();
		}
		post(new Runnable() {
			public void run() {
				if (answer == LOGIN_OK) {
					listener.onComplete(values);
				} else if (answer == LOGIN_CANCEL) {
					listener.onCannel();
				} else {
					listener.onMogooError(new MogooError("登录失败"));
				}
			}
		});
	}

	public void mgPayment(Activity activity, final PaymentTO payment, final PaymentListener listener) {
		final boolean ok = paid && !TextUtils.isEmpty(payment.uid);
		post(new Runnable() {
			public void run() {
				if (ok) {
					listener.onComplete(new Bundle());
				} else {
					listener.onMogooError(new MogooError("支付取消"));
				}
			}
		});
	}

	public void mgSendCpSid(Activity activity, String uid, String sid) {
	}

	public void mgDestroy(Activity activity) {
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
