// Stand-in for the Tencent open SDK (com.tencent.tauth): only the members the project calls. There is no QQ
// client and no login service here: login answers the listener, on the main looper, with the stand-in account
// (a test may set it, or make login answer a cancel or an error).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static final int LOGIN_COMPLETE = 0;
	public static final int LOGIN_CANCEL = 1;
	public static final int LOGIN_ERROR = -1;

	/** The stand-in account; a test may replace it. */
	public static String openId = "0D4C3B2A19F8E7D6";
	public static String accessToken = "qq_access_token";
	public static String payToken = "qq_pay_token";
	/** What the next logins answer; a test may set LOGIN_CANCEL or LOGIN_ERROR. */
	public static int loginResult = LOGIN_COMPLETE;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final int result = loginResult;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (result == LOGIN_CANCEL) {
					listener.onCancel();
				} else if (result != LOGIN_COMPLETE) {
					listener.onError(new UiError(-6, "login failed"));
				} else {
					try {
						listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
								.put("access_token", accessToken).put("pay_token", payToken).put("expires_in", 7776000)
								.put("pf", "desktop_m_qq-" + appId + "-android").put("pfkey", Integer.toHexString(openId.hashCode())));
					} catch (JSONException e) {
						listener.onError(new UiError(-4, e.getMessage()));
					}
				}
			}
		});
		return 0;
	}

	/**
	 * Does nothing in this stub; the real SDK clears the login session it holds.
	 */
	public void logout(Activity activity) {
	}
}
