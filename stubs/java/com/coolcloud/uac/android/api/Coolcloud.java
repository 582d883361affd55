// Stand-in for the Coolpad account SDK (com.coolcloud.uac.android.api): only the members the project calls.
// There is no Coolpad account service here: getAuthCode answers onDone with the stand-in authorization code
// (a test may set it), onCancel when a test sets cancel, and onError without an app id; on the main looper.
package com.coolcloud.uac.android.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.coolcloud.uac.android.api.auth.OAuth2;

public class Coolcloud {
	/** The authorization code a login answers with; a test may replace it. */
	public static String authCode = "coolpad_auth_code";
	/** A test sets this to make the user close the login screen. */
	public static boolean cancel;

	private final String appId;

	private Coolcloud(String appId) {
		this.appId = appId;
	}

	public static Coolcloud createInstance(Activity activity, String appId, String appKey) {
		return new Coolcloud(appId);
	}

	public void getAuthCode(Activity activity, String scope, Handler handler, final OAuth2.OnAuthListener listener) {
		final boolean noApp = TextUtils.isEmpty(appId);
		final boolean cancelled = cancel;
		final String code = authCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (noApp) {
					listener.onError(new ErrInfo());
				} else if (cancelled) {
					listener.onCancel();
				} else {
					listener.onDone(code);
				}
			}
		});
	}
}
