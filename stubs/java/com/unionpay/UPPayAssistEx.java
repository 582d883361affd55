package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for UnionPay's payment assistant (the UnionPay plug-in cannot be had here).
 * startPayByJAR opens the pay activity for a result; it answers unpaid unless a test sets paid.
 */
public class UPPayAssistEx {
	public static boolean paid;

	/**
	 * Always 0 here; the real assistant gives -1 when the UnionPay plug-in is missing.
	 */
	public static int startPayByJAR(Activity activity, Class payActivity, String spId, String sysProvider,
			String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn), 10);
		return 0;
	}
}
