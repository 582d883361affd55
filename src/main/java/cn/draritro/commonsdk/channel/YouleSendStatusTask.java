package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YouleSendStatusTask implements Runnable {

	final YouleSdk owner;
	final int status;

	YouleSendStatusTask(YouleSdk owner, int status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Sent even when no login has completed, in which case uid is empty.
		ChannelManager.getInstance(owner.activity).reportStatus(YouleSdk.uid, status, "youle");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
	}
