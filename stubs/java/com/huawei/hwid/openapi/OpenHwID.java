// Stand-in for the Huawei ID SDK (com.huawei.hwid.openapi): only the members the project calls.
// There is no Huawei account service here: login answers the proxy's callback on the main looper with the
// stand-in account as JSON {"userID","userName","accesstoken"} (a test may set it), or with {} when a test sets
// cancel (the user closed the login screen).
package com.huawei.hwid.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hwid.openapi.out.IHwIDCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenHwID {
	/** The account a login answers with; a test may replace it. */
	public static String userId = "20140008";
	public static String userName = "huawei_player";
	public static String accessToken = "huawei_token";
	/** A test sets this to make the user close the login screen. */
	public static boolean cancel;

	private static IHwIDCallBack callBack;

	public static void setLoginProxy(Activity activity, String appId, IHwIDCallBack loginCallBack, Bundle bundle) {
		callBack = loginCallBack;
	}

	public static void login(Bundle bundle) {
		final IHwIDCallBack answer = callBack;
		final JSONObject user = new JSONObject();
		if (!cancel) {
			try {
				user.put("userID", userId).put("userName", userName).put("accesstoken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				answer.onUserInfo(user.toString());
			}
		});
	}

	public static void logout() {
	}

	public static void releaseResouce() {
		callBack = null;
	}
}
