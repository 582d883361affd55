// Stand-in for the Fanyue game SDK (com.fanyue.fygamesdk, channel "fanyue"): only the members the project calls.
// There is no Fanyue account service here: login answers with the stand-in account, or with the code a test sets
// (-1 failed, -2 closed), and pay answers unpaid unless a test sets it paid. Answers are Messages to the Handler
// passed. The roles it is told of and its float view are kept for a run to read.
package com.fanyue.fygamesdk;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class FanyueManager {
	/** The account a login answers with and the code of the next logins; a test may set them. */
	public static String userId = "fy_50001";
	public static String fyid = "fy_token";
	public static int loginCode = 0;
	/** The role calls received: "create|login serverId serverName roleId roleName [level]". */
	public static final List<String> roles = new ArrayList<String>();
	public static boolean floatViewShown;
	private static boolean paid;
	private static FanyueManager instance;

	public static synchronized FanyueManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new FanyueManager();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void showLoginView(Handler handler, int what) {
		LoginCallbackInfo info = new LoginCallbackInfo();
		info.resultCode = loginCode;
		if (loginCode == 0) {
			info.userId = userId;
			info.fyid = fyid;
		}
		handler.obtainMessage(what, info).sendToTarget();
	}

	public void showPayView(int serverId, String serverName, String roleId, String roleName, int roleLevel, int what,
			Handler handler, int price, boolean fixed, String ext) {
		PayCallbackInfo info = new PayCallbackInfo();
		info.statusCode = paid && (price > 0 || !fixed) ? 0 : -1;
		handler.obtainMessage(what, info).sendToTarget();
	}

	public void gameRoleCreate(int serverId, String serverName, String roleId, String roleName) {
		roles.add("create " + serverId + " " + serverName + " " + roleId + " " + roleName);
	}

	public void gameRoleLogin(int serverId, String serverName, String roleId, String roleName, int roleLevel) {
		roles.add("login " + serverId + " " + serverName + " " + roleId + " " + roleName + " " + roleLevel);
	}

	public void addFloatView(Activity activity, int x, int y) {
		floatViewShown = true;
	}

	public void removeFloatView() {
		floatViewShown = false;
	}

	public void recycle() {
		floatViewShown = false;
	}
}
