// Stand-in for the Syzj (实游之家) pay SDK (com.sjwyx.app.paysdk): only the members the project calls.
// There is no Syzj account service here: login answers onSucc with the stand-in account (a test may set it,
// or make login answer onFail). Pay answers onFail unless a test sets it paid. Answers come on the main looper.
package com.sjwyx.app.paysdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sjwyx.app.paysdk.domain.OrderInfo;
import com.sjwyx.app.paysdk.event.CallbackListener;

public class PaySdk {
	/** The account a login answers with; a test may replace it. */
	public static long mid = 30001L;
	public static String account = "syzj_player";
	/** A test may make the next logins fail. */
	public static boolean loginFails;
	private static boolean paid;

	private static PaySdk instance;

	public static synchronized PaySdk getInstance(Activity activity) {
		if (instance == null) {
			instance = new PaySdk();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void login(final CallbackListener listener) {
		final Bundle bundle = new Bundle();
		final boolean ok = !loginFails;
		if (ok) {
			bundle.putLong("mid", mid);
			bundle.putString("account", account);
		}
		post(new Runnable() {
			public void run() {
				if (ok) {
					listener.onSucc(bundle);
				} else {
					listener.onFail(bundle);
				}
			}
		});
	}

	public void pay(final OrderInfo orderInfo, final CallbackListener listener) {
		final boolean answer = paid;
		post(new Runnable() {
			public void run() {
				if (answer) {
					listener.onSucc(new Bundle());
				} else {
					listener.onFail(new Bundle());
				}
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
