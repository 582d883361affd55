/*
 * Maps GfanPay's outcome to the channel's charge results, 0 on success and -2 on error, ignoring
 * the user and order it receives.
 */
package cn.draritro.commonsdk.channel;

import com.mappn.sdk.pay.GfanPayCallback;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

class GfanPayListener implements GfanPayCallback {
	final GfanChannel channel;

	GfanPayListener(GfanChannel channel) {
		this.channel = channel;
	}

	public void onError(User user) {
		channel.onChargeFailed();
	}

	public void onSuccess(User user, Order order) {
		channel.onChargeSuccess();
	}
}
