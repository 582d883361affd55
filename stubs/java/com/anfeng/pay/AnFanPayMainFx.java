// Stand-in for the AnFan (安锋) SDK (com.anfeng.pay): only the members the project calls.
// There is no AnFan account service here: login answers the listener set by AnFanLogin.setOnLoginSuc with the
// stand-in account (a test may set it); the SDK has no cancel or failure answer.
// Pay answers the listener set by AnFanPayService.setOnPaySuc only when a test has set it paid. Answers come
// on the main looper.
package com.anfeng.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AnFanPayMainFx {
	/** The account a login answers with; a test may replace it. */
	public static String userId = "af10001";
	public static String userName = "anfan_player";
	public static String token = "anfan-token";
	/** Whether the float window is shown. */
	public static boolean windowShown;
	/** The order of the pay page last opened and its amount ("N.00"). */
	public static String orderId;
	public static String money;
	private static boolean paid;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void anfanLogin(Activity activity) {
		final AnFanLogin.OnLoginSuc listener = AnFanLogin.listener;
		if (listener == null) {
			return;
		}
		final String[] account = { userId, userName, token };
		post(new Runnable() {
			public void run() {
				listener.onLoginSuc(account[0], account[1], account[2]);
			}
		});
	}

	public static void startWindow(Activity activity) {
		windowShown = true;
	}

	public static void stopWindow(Activity activity) {
		windowShown = false;
	}

	public static void anfanQuit(Activity activity) {
		windowShown = false;
	}

	public static void toAnFanPay(Activity activity, String payMoney, String notifyUrl, final String payOrderId,
			String productName, String desc) {
		orderId = payOrderId;
		money = payMoney;
		final AnFanPayService.OnPaySuc listener = AnFanPayService.listener;
		if (paid && listener != null) {
			post(new Runnable() {
				public void run() {
					listener.paySuc(payOrderId);
				}
			});
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
