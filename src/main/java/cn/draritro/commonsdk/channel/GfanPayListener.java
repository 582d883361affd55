package cn.draritro.commonsdk.channel;

import com.mappn.sdk.pay.GfanPayCallback;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

class GfanPayListener implements GfanPayCallback {
	final GfanChannel channel;

	GfanPayListener(GfanChannel paramGfanChannel) {
		channel = paramGfanChannel;
	}

	public void onError(User paramUser) {
		channel.onChargeFailed();
	}

	public void onSuccess(User paramUser, Order paramOrder) {
		channel.onChargeSuccess();
	}
}
