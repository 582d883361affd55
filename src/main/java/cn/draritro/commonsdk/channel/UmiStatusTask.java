/*
 * Worker-thread body for UmiSdk.reportStatus: forwards the status with the logged-in uid to
 * ChannelManager, or does nothing while no user is logged in.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UmiStatusTask implements Runnable {

	final UmiSdk owner;
	final int status;

	UmiStatusTask(UmiSdk owner, int status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run() {
		Looper.prepare();
		if(owner.userInfo != null) {
			ChannelManager.getInstance(owner.activity).reportStatus(owner.userInfo.getUid(), status, "umi");
		}
		Looper.myLooper().quit();
		Looper.loop();
	}
	}
