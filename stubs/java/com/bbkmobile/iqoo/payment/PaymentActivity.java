// Stand-in for the vivo payment screen (com.bbkmobile.iqoo.payment.PaymentActivity).
// There is no vivo payment service here: the screen finishes at once with RESULT_CANCELED (not paid), unless a
// test sets it paid and the extra "payment_params" holds a signed order with a price; then RESULT_OK.
package com.bbkmobile.iqoo.payment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

public class PaymentActivity extends Activity {
	private static boolean paid;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle params = getIntent().getBundleExtra("payment_params");
		boolean valid = params != null && !TextUtils.isEmpty(params.getString("transNo"))
				&& !TextUtils.isEmpty(params.getString("signature")) && params.getDouble("price") > 0;
		setResult(paid && valid ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
