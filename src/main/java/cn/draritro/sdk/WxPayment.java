/*
 * Builds the parameter map from the server's PayOrder and signs bargainor_id and token_id with the
 * decrypted key. It hands the map to TenpayServiceHelper, with itself as the Handler callback for
 * request 1. handleMessage shows a loading dialog when the result contains pay_result=0, and a
 * failure message otherwise.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.Digest;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

/**
 * 财付通支付：把订单交给财付通服务，结果 pay_result=0 为支付成功
 */
class WxPayment implements Handler.Callback {
	final Activity activity;
	final PayOrder payResult;

	WxPayment(Activity activity, PayOrder payResult) {
		this.activity = activity;
		this.payResult = payResult;
	}

	void pay() {
		HashMap<String, String> payInfo = new HashMap<String, String>();
		payInfo.put("token_id", payResult.tokenId);
		payInfo.put("bargainor_id", payResult.bargainorId);
		payInfo.put("ver", payResult.versionCode);
		// 用服务器下发的 key 签名
		payInfo.put("sign", Digest.digest("bargainor_id=" + payResult.bargainorId + "&token_id=" + payResult.tokenId
				+ "&key=" + payResult.decryptedKey));
		TenpayServiceHelper helper = new TenpayServiceHelper(activity);
		helper.setLogEnabled(false);
		helper.pay(payInfo, new Handler(this), 1);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Wrapping the text in & on both sides matches pay_result=0 only as a whole field, so
		// pay_result=01 or xpay_result=0 don't count. A null obj becomes "&null&" and is treated
		// as failure.
		if (("&" + msg.obj + "&").contains("&pay_result=0&")) {
			DialogHelper.showLoadingDialog(activity);
		} else {
			DialogHelper.showMessageDialog(activity, "支付失败，如发现金额被扣，请联系客服，谢谢!", true);
		}
		// true marks the message as handled.
		return true;
	}
}
