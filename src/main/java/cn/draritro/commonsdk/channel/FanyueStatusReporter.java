package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class FanyueStatusReporter implements Runnable {
	private final FanyueAdapter adapter;
	private final int payType;

	FanyueStatusReporter(FanyueAdapter adapter, int payType) {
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
