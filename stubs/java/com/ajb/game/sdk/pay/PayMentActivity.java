// Stand-in for the AnJuBao game SDK's pay screen (com.ajb.game.sdk.pay): there is no pay service here, so it
// finishes at once without a result (unpaid) unless a test sets it paid; paid, it returns the order (userDefined).
package com.ajb.game.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayMentActivity extends Activity {
	private static boolean paid;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		String orderId = request.getStringExtra("userDefined");
		if (paid && orderId != null && request.getFloatExtra("productPrice", 0) > 0) {
			setResult(0, new Intent().putExtra("userDefined", orderId));
		} else {
			setResult(0);
		}
		finish();
	}
}
