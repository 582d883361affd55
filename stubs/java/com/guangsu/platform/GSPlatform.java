// Stand-in for the GS (光速) platform SDK (com.guangsu.platform): only the members the project calls.
// There is no GS account service here: login answers 1 with the stand-in account (a test may set it, or set
// the code the next logins answer with: 0 failure, 2 cancel); logout answers 1; an order answers 0 (not paid)
// unless a test sets it paid. Answers come on the main looper.
package com.guangsu.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.guangsu.platform.listener.OnLoginListener;
import com.guangsu.platform.listener.OnLogoutListener;
import com.guangsu.platform.listener.OnOrderListener;
import com.guangsu.platform.model.GSAppInfo;
import com.guangsu.platform.model.GSOrderInfo;
import com.guangsu.platform.model.GSUserInfo;

public class GSPlatform {
	/** The account a login answers with; a test may replace it. */
	public static String uid = "gs60001";
	public static String username = "gs_player";
	/** The code the next logins answer with: 1 ok, 0 failure, 2 cancel. */
	public static int loginCode = 1;
	private static boolean paid;

	private static GSPlatform instance;
	private GSAppInfo appInfo;

	public static void init(Activity activity, GSAppInfo info) {
		getInstance().appInfo = info;
	}

	public static synchronized GSPlatform getInstance() {
		if (instance == null) {
			instance = new GSPlatform();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void login(Activity activity, final OnLoginListener listener) {
		final int code = appInfo == null ? 0 : loginCode;
		final GSUserInfo user = code == 1 ? new GSUserInfo(uid, username) : null;
		post(new Runnable() {
			public void run() {
				listener.loginCallback(code, user);
			}
		});
	}

	public void logout(Activity activity, final OnLogoutListener listener) {
		post(new Runnable() {
			public void run() {
				listener.logoutCallback(1);
			}
		});
	}

	public void placeOrder(Activity activity, final GSOrderInfo order, final OnOrderListener listener) {
		final int code = paid && !TextUtils.isEmpty(order.getOrderNo()) ? 1 : 0;
		post(new Runnable() {
			public void run() {
				listener.orderCallback(code, order);
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
