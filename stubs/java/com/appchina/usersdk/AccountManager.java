// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
// There is no AppChina account service here: the splash ends at once, and the login screen (YYHLoginActivity)
// answers with the stand-in account (a test may set it, or make the user close the screen).
package com.appchina.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AccountManager {
	/** The account a login answers with; a test may replace it. */
	public static Account loginAccount = new Account(20140042L, "yyh_player");
	/** A test sets this to make the user close the login screen. */
	public static boolean cancel;
	/** The account logged in, or null. */
	static Account account;
	static CallBackListener loginListener;

	public static void initSetting(Activity activity) {
	}

	public static void openYYHSplash(Activity activity, int orientation, long duration, final SplashListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAnimOver();
			}
		});
	}

	public static void openYYHLoginActivity(Activity activity, int orientation, CallBackListener listener,
			boolean autoLogin) {
		loginListener = listener;
		activity.startActivity(new Intent(activity, YYHLoginActivity.class));
	}

	public static boolean isLogin(Activity activity) {
		return account != null;
	}
}
