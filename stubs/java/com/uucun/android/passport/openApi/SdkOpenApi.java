// Stand-in for the Uucun passport SDK (com.uucun.android.passport, channel "uucun"): only the members the project
// calls. There is no Uucun account service here: the passport logs in the stand-in account (a test may set it, or
// clear it so that the passport closes without a login). It needs initSdk(Application) and sdkStart() first.
// Every answer comes through the callback passed, on the main looper.
package com.uucun.android.passport.openApi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class SdkOpenApi {
	/** The account the passport logs in; a test may replace it, null closes the passport without a login. */
	public static SdkUserInfo account = new SdkUserInfo("uu_20001", "uu_player");
	private static Application application;
	private static boolean started;
	private static SdkUserInfo user;

	public static void initSdk(Application app) {
		application = app;
	}

	public static void sdkStart() {
		started = application != null;
	}

	public static boolean isLogined() {
		return user != null;
	}

	public static SdkUserInfo getUserInfo() {
		return user;
	}

	public static void openPassportSdk(Activity activity, final SdkCallback callback) {
		user = started ? account : null;
		answer(callback, user != null);
	}

	public static void logoutPassport(Activity activity, SdkCallback callback) {
		boolean loggedIn = user != null;
		user = null;
		answer(callback, loggedIn);
	}

	private static void answer(final SdkCallback callback, final boolean success) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult(success);
			}
		});
	}
}
