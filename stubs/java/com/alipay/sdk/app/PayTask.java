package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay call (the Alipay app and its SDK cannot be had here). pay() takes the signed
 * order and answers its result string: unpaid (resultStatus 6001, cancelled) unless a test sets paid (9000).
 * The last order received is kept for a test to read.
 */
public class PayTask {
	public static boolean paid;
	public static String lastOrder;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		lastOrder = orderInfo;
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
