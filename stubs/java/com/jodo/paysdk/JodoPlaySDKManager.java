// Stand-in for the Jodo pay SDK (com.jodo.paysdk, channel "jodo"): only the members the project calls.
// There is no Jodo account service here: login answers with the stand-in account and session (a test may set them,
// or set the state code of the next logins, 1 = failed), and pay answers "left" (4) unless a test sets it paid (3).
// Every answer comes through the listener passed, on the main looper. The roles it is told of are kept.
package com.jodo.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jodo.paysdk.interfaces.InitCallbackListener;
import com.jodo.paysdk.interfaces.LoginCallbackListener;
import com.jodo.paysdk.interfaces.OrderCallbackListener;
import com.jodo.paysdk.interfaces.RoleLoadedCallbackListener;
import com.jodo.paysdk.model.JodoPayInfo;

import java.util.ArrayList;
import java.util.List;

public class JodoPlaySDKManager {
	public static final int PAY_DONE = 3;
	public static final int PAY_LEFT = 4;

	/** The account a login answers with and the state code of the next logins; a test may set them. */
	public static String uid = "jodo_70001";
	public static String session = "jodo_session";
	public static int loginState = 0;
	/** The roles loaded: "serverId serverName roleName level". */
	public static final List<String> roles = new ArrayList<String>();
	private static boolean paid;
	private static boolean initialized;
	private static boolean loggedIn;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initSDK(Activity activity, final InitCallbackListener listener) {
		initialized = true;
		post(new Runnable() {
			public void run() {
				listener.onSdkInitFinished(0, "ok");
			}
		});
	}

	public static boolean isLogin(Activity activity) {
		return loggedIn;
	}

	public static void showLoginView(Activity activity, final LoginCallbackListener listener) {
		final int state = initialized ? loginState : 1;
		loggedIn = state == 0;
		post(new Runnable() {
			public void run() {
				listener.onLoginCallback(state, state == 0 ? uid : null, state == 0 ? session : null);
			}
		});
	}

	public static void showChangeAccountView(Activity activity, LoginCallbackListener listener) {
		showLoginView(activity, listener);
	}

	public static void showPayView(Activity activity, JodoPayInfo info, final OrderCallbackListener listener) {
		final int status = paid && loggedIn && info.getCporderid() != null ? PAY_DONE : PAY_LEFT;
		post(new Runnable() {
			public void run() {
				listener.onOrderCallback("stand-in", status, status == PAY_DONE ? "ok" : "left");
			}
		});
	}

	public static void onRoleLoaded(Activity activity, String serverId, String serverName, String roleName, int level,
			final RoleLoadedCallbackListener listener) {
		roles.add(serverId + " " + serverName + " " + roleName + " " + level);
		post(new Runnable() {
			public void run() {
				listener.onRoleLoadedFinished(0, "ok");
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
