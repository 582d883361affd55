// Stand-in for the Zhidian game SDK (com.zhidian.gamesdk, channel "y6"): only the members the project calls.
// There is no Zhidian account service here: login answers with the stand-in account (a test may set it, or clear
// it to make login fail). customPay has no answer, as in the SDK; the last pay and the float menu are kept for a
// run to read. Every answer comes through the listener passed, on the main looper.
package com.zhidian.gamesdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zhidian.gamesdk.listener.ILogOutListener;
import com.zhidian.gamesdk.listener.ILoginListener;
import com.zhidian.gamesdk.listener.InitListener;

public class ZhiDianManager {
	/** The account a login answers with; a test may replace it, null makes login fail. */
	public static String uid = "zd_30001";
	public static String key = "zd_key";
	/** What the last customPay received: "amount orderId". */
	public static String lastPay;
	public static Menu[] floatMenus;
	public static String cpArea;
	private static boolean initialized;
	private static boolean loggedIn;

	public static void init(Activity activity, int screenOrientation, final InitListener initListener,
			ILoginListener loginListener) {
		initialized = true;
		post(new Runnable() {
			public void run() {
				initListener.initSuccess();
			}
		});
	}

	public static void showLogin(Activity activity, final ILoginListener listener) {
		final String account = initialized ? uid : null;
		loggedIn = account != null;
		post(new Runnable() {
			public void run() {
				if (account != null) {
					listener.loginSuccess(key, account);
				} else {
					listener.loginFail();
				}
			}
		});
	}

	public static void customPay(Activity activity, int amountYuan, String orderId) {
		lastPay = amountYuan + " " + orderId;
	}

	public static void showFloadButton(Activity activity, Menu[] menus) {
		floatMenus = menus;
	}

	public static void setCpArea(String serverId) {
		cpArea = serverId;
	}

	public static void logout(Activity activity, ILogOutListener listener) {
		answer(listener);
	}

	public static void exit(Activity activity, ILogOutListener listener) {
		answer(listener);
	}

	private static void answer(final ILogOutListener listener) {
		final boolean wasLoggedIn = loggedIn;
		loggedIn = false;
		post(new Runnable() {
			public void run() {
				if (wasLoggedIn) {
					listener.logoutSuccess();
				} else {
					listener.logoutFail();
				}
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
