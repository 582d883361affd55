// Stand-in for the Gfan SDK (com.mappn.sdk, channel "gfan"): only the members the project calls.
// There is no Gfan account service here: login answers with the stand-in user (a test may set it, or clear it to
// make login fail). Answers come through the callback passed, on the main looper.
package com.mappn.sdk.uc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GfanUCenter {
	public static final int ERROR_LOGIN = 1;

	/** The user a login answers with; a test may replace it, null makes login fail. */
	public static User account = new User(80001, "gfan_player");
	private static User user;

	/** The logged in user, or null. */
	public static User getUser() {
		return user;
	}

	public static void login(Activity activity, final GfanUCCallback callback) {
		user = account;
		final User answer = user;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answer == null) {
					callback.onError(ERROR_LOGIN);
				} else {
					callback.onSuccess(answer, 0);
				}
			}
		});
	}

	public static void logout(Activity activity) {
		user = null;
	}
}
