// Stand-in for the Downjoy (Dangle) SDK (com.downjoy): only the members the project calls.
// There is no Downjoy account service here: login answers with the stand-in account (a test may set it, or set
// a login error for a cancel or failure); pay answers "cancelled" unless a test sets it paid. Every answer comes
// through the listener passed, on the main looper.
package com.downjoy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Downjoy {
	/** The account a login answers with: {mid, username, token}; a test may replace it. */
	public static String[] account = { "dj_1", "dj_player", "dj_token_1" };
	/** The error the next logins answer with; null is success. */
	public static DownjoyError loginError;
	private static boolean paid;

	private static Downjoy instance;
	private final String appId;
	private String mid;

	private Downjoy(String appId) {
		this.appId = appId;
	}

	public static Downjoy getInstance() {
		return instance;
	}

	public static Downjoy getInstance(Activity activity, String merchantId, String appId, String serverSeqNum,
			String appKey) {
		instance = new Downjoy(appId);
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setInitLocation(int location) {
	}

	public void showDownjoyIconAfterLogined(boolean show) {
	}

	public void setRestartOnSwitchAccount(boolean restart) {
	}

	public void resume(Activity activity) {
	}

	public void pause() {
	}

	public void destroy() {
		instance = null;
	}

	public void openLoginDialog(Activity activity, final CallbackListener listener) {
		final DownjoyError error = TextUtils.isEmpty(appId) ? new DownjoyError(DownjoyError.FAIL, "appId 为空") : loginError;
		mid = error == null ? account[0] : null;
		final Bundle bundle = new Bundle();
		if (error == null) {
			bundle.putString("dj_mid", account[0]);
			bundle.putString("dj_username", account[1]);
			bundle.putString("dj_token", account[2]);
		}
		post(new Runnable() {
			public void run() {
				if (error == null) {
					listener.onLoginSuccess(bundle);
				} else {
					listener.onLoginError(error);
				}
			}
		});
	}

	public void logout(Activity activity, final CallbackListener listener) {
		mid = null;
		post(new Runnable() {
			public void run() {
				listener.onLogoutSuccess();
			}
		});
	}

	public void openPaymentDialog(Activity activity, int money, String productName, String ext,
			final CallbackListener listener) {
		final boolean ok = paid && mid != null && money > 0;
		final String orderNo = "dj" + System.currentTimeMillis();
		post(new Runnable() {
			public void run() {
				if (ok) {
					listener.onPaymentSuccess(orderNo);
				} else {
					listener.onPaymentError(new DownjoyError(DownjoyError.CANCEL, "取消支付"), orderNo);
				}
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
