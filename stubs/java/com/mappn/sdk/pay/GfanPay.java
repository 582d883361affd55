// Stand-in for the Gfan SDK (com.mappn.sdk, channel "gfan"): only the members the project calls.
// There is no pay service here: a pay needs init and a logged in user, and answers an error unless a test sets it
// paid. Answers come through the callback passed, on the main looper.
package com.mappn.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

public class GfanPay {
	private static boolean paid;
	private static GfanPay instance;
	private boolean initialized;

	public static synchronized GfanPay getInstance(Activity activity) {
		if (instance == null) {
			instance = new GfanPay();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init() {
		initialized = true;
	}

	public void pay(final Order order, final GfanPayCallback callback) {
		final User user = GfanUCenter.getUser();
		final boolean ok = paid && initialized && user != null && order.getAmount() > 0;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (ok) {
					callback.onSuccess(user, order);
				} else {
					callback.onError(user);
				}
			}
		});
	}

	public void onDestroy() {
		initialized = false;
	}
}
