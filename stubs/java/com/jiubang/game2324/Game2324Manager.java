// Stand-in for the 3G game centre SDK (com.jiubang.game2324): only the members the project calls.
// There is no 3G account service here: login answers with the stand-in account (a test may set it, or make
// login answer a failure code); a recharge answers with an empty message (not paid) unless a test sets it
// paid. Every answer comes through the callback passed, on the main looper.
package com.jiubang.game2324;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Game2324Manager {
	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	public static final int CANCEL = -1;

	/** The account a login answers with: {userId, userName}; a test may replace it. */
	public static String[] account = { "3g_1", "3g_player" };
	/** The code the next logins answer with; a test may set FAIL or CANCEL. */
	public static int loginCode = SUCCESS;
	private static boolean paid;

	private static Game2324Manager instance;
	private boolean initialised;
	private String userId;
	private boolean floatbarShown;

	public static synchronized Game2324Manager getInstance() {
		if (instance == null) {
			instance = new Game2324Manager();
		}
		return instance;
	}

	/** Only a test's own call makes a recharge answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void Init(Activity activity, int appId, int cpId, String gameVersion, final InitCallBack callBack) {
		initialised = appId > 0 && cpId > 0;
		final int code = initialised ? SUCCESS : FAIL;
		post(new Runnable() {
			public void run() {
				callBack.callback(code);
			}
		});
	}

	public void Login(Activity activity, final LoginCallBack callBack) {
		final int code = initialised ? loginCode : FAIL;
		userId = code == SUCCESS ? account[0] : null;
		final String name = code == SUCCESS ? account[1] : null;
		final String id = userId;
		post(new Runnable() {
			public void run() {
				callBack.callback(code, id, name);
			}
		});
	}

	public void ClearUserInfo() {
		userId = null;
	}

	public void Recharge(Activity activity, int amount, final RechargeCallBack callBack, String orderId) {
		final String msg = paid && userId != null && amount > 0 && !TextUtils.isEmpty(orderId) ? "充值成功:" + orderId : "";
		post(new Runnable() {
			public void run() {
				callBack.callback(msg);
			}
		});
	}

	public void showFloatbar() {
		floatbarShown = true;
	}

	public void hideFloatbar() {
		floatbarShown = false;
	}

	public boolean isFloatbarShown() {
		return floatbarShown;
	}

	public void destroy() {
		initialised = false;
		floatbarShown = false;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
