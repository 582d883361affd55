// Stand-in for Xunlei's Niux mobile game SDK (com.xunlei.niux.mobilegame.sdk): only the members the project calls.
// There is no Xunlei account or pay service here. Init answers 200 when the game id and keys are given; login
// answers, on the main looper, with the stand-in account (a test may set it, or the code the next logins answer
// with); the charge centre answers "not paid" unless a test's own call set it paid, and keeps the last charge
// it was opened for, which a run may read.
package com.xunlei.niux.mobilegame.sdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xunlei.niux.mobilegame.sdk.listener.NiuxMobileGameListener;
import com.xunlei.niux.mobilegame.sdk.vo.User;

public class NiuxMobileGame {
	public static final int INIT_SUCCESS = 200;
	public static final int INIT_FAIL = 400;
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_FAIL = -1;
	public static final int CHARGE_SUCCESS = 0;
	public static final int CHARGE_UNFINISHED = -1;

	/** The stand-in account; a test may replace it. */
	public static User account = new User("xl_80001", "xunlei_player");
	/** The code the next logins answer with; a test may set LOGIN_FAIL. */
	public static int loginCode = LOGIN_SUCCESS;
	/** The last charge: "roleId serverId yuan ext". */
	public static String lastCharge;

	private static final NiuxMobileGame instance = new NiuxMobileGame();
	private static boolean paid;
	private NiuxMobileGameListener listener;

	public static NiuxMobileGame getInstance() {
		return instance;
	}

	/** Only a test's own call makes a charge answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initMobileGame(String gameId, String key, int rate, String coinName, String channel, String serverKey,
			NiuxMobileGameListener gameListener, Activity activity) {
		listener = gameListener;
		final int result = TextUtils.isEmpty(gameId) || TextUtils.isEmpty(key) || TextUtils.isEmpty(serverKey)
				? INIT_FAIL : INIT_SUCCESS;
		post(new Runnable() {
			public void run() {
				listener.onSDKInitialized(result);
			}
		});
	}

	public void login(Activity activity) {
		final int code = loginCode;
		post(new Runnable() {
			public void run() {
				listener.onLoginFinish(code, code == LOGIN_SUCCESS ? account : null);
			}
		});
	}

	public void logout(Activity activity) {
		post(new Runnable() {
			public void run() {
				listener.onLogout();
			}
		});
	}

	public void createFloatView(Activity activity) {
	}

	public void destoryFloatView(Activity activity) {
	}

	public void chargeCenter(Activity activity, final String roleId, final String serverId, int amount, String ext) {
		lastCharge = roleId + " " + serverId + " " + amount + " " + ext;
		post(new Runnable() {
			public void run() {
				listener.onChargeStart(0, serverId, roleId);
				listener.onChargeFinish(paid ? CHARGE_SUCCESS : CHARGE_UNFINISHED, serverId, roleId);
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
