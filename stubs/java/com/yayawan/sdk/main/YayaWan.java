// Stand-in for the Yayawan game SDK (com.yayawan.sdk): only the members the project calls. There is no Yayawan
// account, pay or update service here. Login answers, on the main looper, with the stand-in account (a test may
// set it, or make the next logins answer a cancel or an error); the account manager, where a player logs out,
// is replaced by logout, which a test calls. Payment answers "cancelled" unless a test's own call set it paid,
// and fails without an order id or amount. There is never an update.
package com.yayawan.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yayawan.sdk.callback.YayaWanPaymentCallback;
import com.yayawan.sdk.callback.YayaWanUpdateCallback;
import com.yayawan.sdk.callback.YayaWanUserCallback;
import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.domain.User;

public class YayaWan {
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_CANCEL = 1;
	public static final int LOGIN_ERROR = -1;
	public static final int PAY_ERROR = -1;

	/** The stand-in account; a test may replace it. */
	public static User account = new User(60001L, "yayawan_player", "yyw_token");
	/** What the next logins answer; a test may set LOGIN_CANCEL or LOGIN_ERROR. */
	public static int loginCode = LOGIN_SUCCESS;
	/** True while the account manager is open. */
	public static boolean accountManagerShown;

	private static boolean paid;
	private static User user;
	private static YayaWanUserCallback userCallback;

	/** Only a test's own call makes payment answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
	}

	public static void stop(Activity activity) {
	}

	public static void login(Activity activity, final YayaWanUserCallback callback) {
		userCallback = callback;
		final int code = loginCode;
		user = code == LOGIN_SUCCESS ? account : null;
		post(new Runnable() {
			public void run() {
				if (code == LOGIN_SUCCESS) {
					callback.onSuccess(user, 0);
				} else if (code == LOGIN_CANCEL) {
					callback.onCancel();
				} else {
					callback.onError(code);
				}
			}
		});
	}

	public static void accountManager(Activity activity) {
		accountManagerShown = true;
	}

	/** The player logs out in the account manager. */
	public static void logout() {
		user = null;
		post(new Runnable() {
			public void run() {
				userCallback.onLogout();
			}
		});
	}

	public static void payment(Activity activity, final Order order, final YayaWanPaymentCallback callback) {
		final boolean valid = user != null && !TextUtils.isEmpty(order.orderId) && order.money > 0;
		post(new Runnable() {
			public void run() {
				if (!valid) {
					callback.onError(PAY_ERROR);
				} else if (paid) {
					callback.onSuccess(user, order, 1);
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public static void update(Activity activity, YayaWanUpdateCallback callback) {
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
