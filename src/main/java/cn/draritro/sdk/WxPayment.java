package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.entry.PayOrder;

/**
 * 财付通支付：把订单交给财付通服务
 */
class WxPayment {
	final Activity activity;
	final PayOrder payResult;

	WxPayment(Activity activity, PayOrder payResult) {
		this.activity = activity;
		this.payResult = payResult;
	}

	void pay() {
	}
}
