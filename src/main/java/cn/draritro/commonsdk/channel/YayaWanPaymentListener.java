/*
 * Turns the YayaWan payment callbacks into charge results: cancel and error both report -2, and
 * success reports 0. The error code, user and order are not used.
 */
package cn.draritro.commonsdk.channel;

import com.yayawan.sdk.callback.YayaWanPaymentCallback;
import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.domain.User;

/**
 * 支付回调
 */
class YayaWanPaymentListener implements YayaWanPaymentCallback {

	final YayaWanChannel channel;
	
	YayaWanPaymentListener(YayaWanChannel channel) {
		this.channel=channel;
	}
	
	@Override
	public void onCancel() {
		// A cancelled payment counts as a failed charge.
		System.out.println("支付退出");
		channel.notifyChargeFailed();
	}

	@Override
	public void onError(int arg0) {
		System.out.println("支付失败");
		channel.notifyChargeFailed();
	}

	@Override
	public void onSuccess(User user, Order order,int successType) {
		System.out.println("支付成功");
		channel.notifyChargeSuccess();
	}

}
