// Stand-in for the Pada game SDK (com.pada, channel "pada"): only the members the project calls.
// There is no Pada account service here: login answers with the stand-in role (a test may set it, or set the
// error code of the next logins, e.g. 20005 cancel), and pay fails unless a test sets it paid. It needs init and
// initialAppInfo first. Every answer comes through the listener passed, on the main looper.
package com.pada.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pada.gamesdk.sdkinterface.ILoginCallbackListener;
import com.pada.gamesdk.sdkinterface.IPayCallbackListener;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

public class PadaSDKManager {
	public static final int ERROR_NOT_INIT = 20001;
	public static final int ERROR_NO_APP_INFO = 20002;
	public static final int ERROR_CANCEL = 20005;

	/** The role a login answers with; a test may replace it. */
	public static String roleId = "pada_60001";
	public static String roleName = "pada_player";
	public static String roleToken = "pada_token";
	/** The error code of the next logins; 0 logs in. */
	public static int loginError = 0;
	private static boolean paid;
	private static PadaSDKManager instance;
	private boolean appInfoSet;
	private boolean loggedIn;

	public static synchronized PadaSDKManager init(Activity activity) {
		if (instance == null) {
			instance = new PadaSDKManager();
		}
		return instance;
	}

	public static PadaSDKManager getInstance() {
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initialAppInfo(int appId, String appKey, int channelNo) {
		appInfoSet = appId != 0 && appKey != null;
	}

	public void padaLogin(Activity activity, final ILoginCallbackListener listener) {
		final int error = appInfoSet ? loginError : ERROR_NO_APP_INFO;
		loggedIn = error == 0;
		post(new Runnable() {
			public void run() {
				if (error == 0) {
					listener.onPadaLoginSuccess();
				} else {
					listener.onPadaLoginFail(error);
				}
			}
		});
	}

	public void padaPay(Activity activity, final PadaOrderInfo orderInfo, final IPayCallbackListener listener) {
		final boolean ok = paid && loggedIn;
		post(new Runnable() {
			public void run() {
				if (ok) {
					listener.onPadaPaySuccess(orderInfo);
				} else {
					listener.onPadaPayFail(ERROR_CANCEL);
				}
			}
		});
	}

	public String getLoginRoleId() {
		return loggedIn ? roleId : null;
	}

	public String getLoginRoleName() {
		return loggedIn ? roleName : null;
	}

	public String getLoginRoleToken() {
		return loggedIn ? roleToken : null;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
