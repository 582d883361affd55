/*
 * Builds the signed order string on a TaskExecutor thread and runs Alipay's PayTask there. Its
 * result string is posted as message 1 to a PayResultHandler, which handles it on that handler's
 * thread.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;

import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.task.TaskExecutor;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;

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
		final Handler handler = new PayResultHandler(this);
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// 订单内容加上服务器的签名
					String orderInfo = payResult.content + "&sign=\"" + URLEncoder.encode(payResult.sign, "utf-8")
							+ "\"&sign_type=\"RSA\"";
					// PayTask.pay blocks until Alipay returns, which is why this runs on the
					// executor.
					handler.obtainMessage(1, new PayTask(activity).pay(orderInfo)).sendToTarget();
				} catch (Exception e) {
					// Any failure still sends message 1, with an empty string, so the handler
					// always gets a reply. That includes a null sign making URLEncoder throw.
					handler.obtainMessage(1, "").sendToTarget();
				}
			}
		});
	}
}
