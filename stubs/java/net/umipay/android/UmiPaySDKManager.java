// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
// There is no Umi account service here: init answers 0 when the game's id and secret are set; the login and
// change-account views answer the account listener with the stand-in account (a test may set it, or set the
// code a failed login gives); logout answers 0. The pay view has no answer (the SDK reports none); it keeps
// the order it was opened with. Answers come on the main looper.
package net.umipay.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.umipay.android.interfaces.AccountCallbackListener;
import net.umipay.android.interfaces.InitCallbackListener;

public class UmiPaySDKManager {
	/** The account a login answers with; a test may replace it. */
	public static String uid = "umi50001";
	/** The code the next logins answer with; a test may set another to make them fail. */
	public static int loginCode = 0;
	/** Whether the account manage view is open. */
	public static boolean accountManageShown;
	/** The trade number of the pay view last opened. */
	public static String tradeno;

	private static AccountCallbackListener accountListener;

	public static void initSDK(Activity activity, GameParamInfo info, final InitCallbackListener initListener,
			AccountCallbackListener listener) {
		accountListener = listener;
		final boolean ok = !TextUtils.isEmpty(info.appId) && !TextUtils.isEmpty(info.appSecret);
		post(new Runnable() {
			public void run() {
				initListener.onSdkInitFinished(ok ? 0 : -1, ok ? "" : "appId/appSecret 无效");
			}
		});
	}

	public static void showLoginView(Activity activity) {
		final AccountCallbackListener listener = accountListener;
		final int code = loginCode;
		final GameUserInfo user = code == 0 ? new GameUserInfo(uid) : null;
		post(new Runnable() {
			public void run() {
				listener.onLogin(code, user);
			}
		});
	}

	public static void showChangeAccountView(Activity activity) {
		showLoginView(activity);
	}

	public static void showAccountManageView(Activity activity) {
		accountManageShown = true;
	}

	public static void logoutAccount(Activity activity) {
		final AccountCallbackListener listener = accountListener;
		post(new Runnable() {
			public void run() {
				listener.onLogout(0);
			}
		});
	}

	public static void showPayView(Activity activity, UmiPaymentInfo info) {
		tradeno = info.tradeno;
	}

	public static void setGameRolerInfo(Activity activity, GameRolerInfo info) {
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
