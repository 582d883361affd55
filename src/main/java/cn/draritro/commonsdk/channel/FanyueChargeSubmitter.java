package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class FanyueChargeSubmitter implements Runnable {
	private final FanyueAdapter adapter;
	private final int payType;

	FanyueChargeSubmitter(FanyueAdapter adapter, int payType) {
		this.adapter = adapter;
		this.payType = payType;
	}

	@Override
	public void run() {
		Looper.prepare();
		String channelId = "fanyue";
		if (!TextUtils.isEmpty(adapter.userId)) {
			ChannelManager.getInstance(adapter.activity).reportStatus(""+adapter.userId, payType, channelId);
		} 
		Looper.myLooper().quit();
		Looper.loop();
	}
}
