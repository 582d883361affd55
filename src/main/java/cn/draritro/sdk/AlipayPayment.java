package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.entry.PayOrder;

/**
 * 支付宝支付：把订单交给支付宝，结果字符串由 PayResultHandler 处理
 */
class AlipayPayment {
	final Activity activity;
	final PayOrder payResult;

	AlipayPayment(Activity activity, PayOrder payResult) {
		this.activity = activity;
		this.payResult = payResult;
	}

	void pay() {
	}
}
