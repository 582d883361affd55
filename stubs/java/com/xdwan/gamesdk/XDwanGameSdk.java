// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls. There is no
// Youle account or pay service here. Init accepts the two screen directions (17 landscape, 18 portrait); login
// answers, on the main looper, with the stand-in account in the SDK's login message (a test may set it, or
// the status the next logins answer with); pay answers "failed" (14) unless a test's own call set it paid (13),
// and 11 before init.
package com.xdwan.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xdwan.gamesdk.bean.OrderInfo;
import com.xdwan.gamesdk.bean.PaymentInfo;
import com.xdwan.gamesdk.bean.SerInfo;
import com.xdwan.gamesdk.init.CheckPayCallBackListener;
import com.xdwan.gamesdk.init.ChooseSerCallBackListener;
import com.xdwan.gamesdk.init.InitCallBackListener;
import com.xdwan.gamesdk.init.LoginCallBackListener;
import com.xdwan.gamesdk.init.PayCallBackListener;

public class XDwanGameSdk {
	public static final int LOGIN_SUCCESS = 1;
	public static final int LOGIN_CANCEL = 2;
	public static final int LOGIN_FAIL = 3;
	public static final int PAY_NOT_INITIALIZED = 11;
	public static final int PAY_SUCCESS = 13;
	public static final int PAY_FAIL = 14;
	public static final int CHECK_PAY_FAIL = 15;

	/** The stand-in account; a test may replace it. */
	public static String accountUid = "70001";
	public static String accountToken = "xdwan_token";
	/** The status the next logins answer with; a test may set LOGIN_CANCEL or LOGIN_FAIL. */
	public static int loginStatus = LOGIN_SUCCESS;

	private static final XDwanGameSdk instance = new XDwanGameSdk();
	private static boolean paid;
	private static int orders;
	private boolean initialized;

	public static XDwanGameSdk getInstance(Activity activity) {
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initSdk(Activity activity, int direction, final InitCallBackListener listener) {
		initialized = direction == 17 || direction == 18;
		post(new Runnable() {
			public void run() {
				listener.callback(initialized ? 1 : 0, initialized ? "init success" : "init fail");
			}
		});
	}

	public void showLogin(Activity activity, final LoginCallBackListener listener) {
		final int status = loginStatus;
		post(new Runnable() {
			public void run() {
				listener.callback(status, status == LOGIN_SUCCESS ? "xdwan://login//uid=" + accountUid
						+ "&source=xdwan&token=" + accountToken : "login cancel or fail");
			}
		});
	}

	public void showPay(Activity activity, PaymentInfo info, final PayCallBackListener listener) {
		final int status = !initialized ? PAY_NOT_INITIALIZED : paid ? PAY_SUCCESS : PAY_FAIL;
		final OrderInfo order = new OrderInfo("xd" + (++orders), info.getAmount());
		post(new Runnable() {
			public void run() {
				listener.callback(status, order);
			}
		});
	}

	public void checkPaySuccess(Activity activity, String orderId, final CheckPayCallBackListener listener) {
		post(new Runnable() {
			public void run() {
				listener.callback(paid ? PAY_SUCCESS : CHECK_PAY_FAIL);
			}
		});
	}

	public void passSerInfo(SerInfo info, final ChooseSerCallBackListener listener) {
		post(new Runnable() {
			public void run() {
				listener.callback(1);
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
