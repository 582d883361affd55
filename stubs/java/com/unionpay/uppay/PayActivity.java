package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * Stand-in for UnionPay's pay screen: returns pay_result "success" only when a test set
 * UPPayAssistEx.paid, else "fail".
 */
public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Never "cancel" here, which the real screen answers when the user backs out.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.paid ? "success" : "fail"));
		finish();
	}
}
