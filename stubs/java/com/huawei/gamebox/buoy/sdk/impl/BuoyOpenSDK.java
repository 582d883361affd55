// Stand-in for the Huawei game buoy SDK (com.huawei.gamebox.buoy.sdk): only the members the project calls.
// There is no game box here: init answers the callback on the main looper (success with an app id, else failure),
// the small window is a flag, and onUserInfo hands the account of a HwID login answer on to the game.
package com.huawei.gamebox.buoy.sdk.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.gamebox.buoy.sdk.IBuoyOpenSDK;
import com.huawei.gamebox.buoy.sdk.InitParams;
import com.huawei.gamebox.buoy.sdk.inter.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuoyOpenSDK implements IBuoyOpenSDK {
	private static BuoyOpenSDK instance;
	private boolean smallWindowShown;

	public static synchronized IBuoyOpenSDK getIntance() {
		if (instance == null) {
			instance = new BuoyOpenSDK();
		}
		return instance;
	}

	/** Whether the buoy's small window shows; for a run to read. */
	public static boolean isSmallWindowShown() {
		return instance != null && instance.smallWindowShown;
	}

	public void setShowType(int showType) {
	}

	public void init(Activity activity, final InitParams params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				params.callBack.onInitStarted();
				if (TextUtils.isEmpty(params.appId) || "0".equals(params.appId)) {
					params.callBack.onInitFailed(-1);
				} else {
					params.callBack.onInitSuccessed();
				}
			}
		});
	}

	public void showSmallWindow(Activity activity) {
		smallWindowShown = true;
	}

	public void hideSmallWindow(Activity activity) {
		smallWindowShown = false;
	}

	public void hideBigWindow(Activity activity) {
	}

	public void destroy(Activity activity) {
		smallWindowShown = false;
	}

	/** Reads the HwID login answer {"userID","userName","accesstoken"}; false when it holds no account. */
	public boolean onUserInfo(String userInfo, final UserInfo callBack, Activity activity) {
		final HashMap<String, String> user = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(userInfo);
			if (TextUtils.isEmpty(json.optString("userID")) || TextUtils.isEmpty(json.optString("accesstoken"))) {
				return false;
			}
			user.put("loginStatus", "1");
			user.put("userID", json.getString("userID"));
			user.put("userName", json.optString("userName"));
			user.put("accesstoken", json.getString("accesstoken"));
		} catch (JSONException e) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.dealUserInfo(user);
			}
		});
		return true;
	}
}
