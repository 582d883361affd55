// Stand-in for China Unicom's billing SDK (com.unicom.dcLoader): only the members the project calls. There is
// no billing service here: pay answers the listener, on the main looper, with "cancelled" (3) unless a test's
// own call set it paid (1); it fails (4) before initSDK or without a product code or order id.
package com.unicom.dcLoader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Utils {
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_CANCEL = 3;
	public static final int PAY_FAIL = 4;

	public enum MonthType {
		Other
	}

	public interface UnipayPayResultListener {
		void PayResult(String message, int resultCode, String detail);

		void FlowPackageResult(int code, String text, String detail, String info, String extra);
	}

	private static final Utils instance = new Utils();
	private static boolean paid;
	private boolean initialized;

	public static Utils getInstances() {
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initSDK(Activity activity, int mode, UnipayPayResultListener listener) {
		initialized = true;
	}

	public void pay(Activity activity, String productCode, MonthType type, String orderId,
			final UnipayPayResultListener listener) {
		final int code = !initialized || TextUtils.isEmpty(productCode) || TextUtils.isEmpty(orderId) ? PAY_FAIL
				: paid ? PAY_SUCCESS : PAY_CANCEL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.PayResult(code == PAY_SUCCESS ? "支付成功" : "支付未完成", code, "");
			}
		});
	}
}
