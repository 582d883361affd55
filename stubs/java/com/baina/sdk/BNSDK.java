// Stand-in for the BaiNa game SDK (com.baina.sdk, channel "bn"): only the members the project calls.
// There is no BaiNa account service here: login answers with the stand-in account (a test may set it, or clear
// it to cancel), and an order is cancelled unless a test sets it paid. Every answer comes through the listener
// passed, on the main looper.
package com.baina.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baina.sdk.entity.BNSDKOrderResult;

public class BNSDK {
	public static final int ORDER_OK = 100;

	/** The account a login answers with; a test may replace it, a null nick cancels the login. */
	public static int userId = 40001;
	public static String nick = "bn_player";
	public static String token = "bn_token";
	private static boolean paid;
	private static BNSDK instance;
	private Activity activity;

	public static synchronized BNSDK getInstance() {
		if (instance == null) {
			instance = new BNSDK();
		}
		return instance;
	}

	/** Only a test's own call makes an order answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void setOrientation(int orientation) {
	}

	public void login(Activity activity, final OnBNSDKListener listener) {
		final String name = this.activity == null ? null : nick;
		post(new Runnable() {
			public void run() {
				if (name == null) {
					listener.OnLoginCancel();
				} else {
					listener.OnLoginFinish(userId, name, token);
				}
			}
		});
	}

	public int order(Activity activity, final String orderId, String orderName, final int price,
			String callbackInfo, String notifyUrl, final OnBNSDKListener listener) {
		if (this.activity == null || orderId == null || price <= 0) {
			return -1;
		}
		final boolean ok = paid;
		post(new Runnable() {
			public void run() {
				listener.OnOrderApply(orderId);
				if (ok) {
					listener.OnOrderFinish(ORDER_OK, new BNSDKOrderResult(orderId, price));
				} else {
					listener.OnOrderCancel(orderId);
				}
			}
		});
		return 0;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
