package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QqStatusTask implements Runnable {
	final QqSdk sdk;
	final int serverId;
	QqStatusTask(QqSdk sdk, int serverId) {
		this.sdk = sdk;
		this.serverId = serverId;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(sdk.activity).reportStatus(QqSdk.userInfo.uid, serverId, "qq");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
