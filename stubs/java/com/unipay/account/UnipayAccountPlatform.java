// Stand-in for China Unicom's account SDK (com.unipay.account): only the members the project calls. There is
// no account service here: login answers the listener, on the main looper, with the stand-in account (a test
// may set it, or the code the next logins answer with). The SDK's float icon, where a player switches account
// or logs out, is replaced by switchAccount and logout, which a test calls.
package com.unipay.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnipayAccountPlatform {
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_FAIL = -1;

	/** The stand-in account; a test may replace it. */
	public static UserInfo account = new UserInfo("13000001001", "unicom_player");
	/** The code the next logins answer with; a test may set a failure code. */
	public static int loginCode = LOGIN_SUCCESS;

	private static UnipayAccountPlatform instance;
	private boolean initialized;
	private UserInfo currentUser;
	private AccountAPI.OnAccountStatusChangedListener statusListener;

	public static void init(Activity activity, String cpId, String clientKey) {
		getInstance().initialized = !TextUtils.isEmpty(cpId) && !TextUtils.isEmpty(clientKey);
	}

	public static synchronized UnipayAccountPlatform getInstance() {
		if (instance == null) {
			instance = new UnipayAccountPlatform();
		}
		return instance;
	}

	public void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener listener) {
		statusListener = listener;
	}

	public void login(final AccountAPI.OnLoginResultListener listener) throws AccountAPI.BusyException {
		final int code = initialized ? loginCode : LOGIN_FAIL;
		post(new Runnable() {
			public void run() {
				currentUser = code == LOGIN_SUCCESS ? account : null;
				listener.onLoginResult(code);
			}
		});
	}

	public UserInfo getCurrentUserInfo() {
		return currentUser;
	}

	public void enableFloaticon(boolean enable) {
	}

	public void exitSDK() {
		currentUser = null;
	}

	/** The player switches to user from the float icon. */
	public void switchAccount(final UserInfo user) {
		post(new Runnable() {
			public void run() {
				currentUser = user;
				statusListener.onAccountSwitched();
			}
		});
	}

	/** The player logs out from the float icon. */
	public void logout() {
		post(new Runnable() {
			public void run() {
				currentUser = null;
				statusListener.onLogout();
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
