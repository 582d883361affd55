/*
 * Sends a status code for the current Zhidian uid to the channel server under the channel name y6
 * on a worker thread, skipping the call while uid is empty.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class StatusSubmitTask implements Runnable {

    final ZhidianSdk owner;
    final int status;

    StatusSubmitTask(ZhidianSdk zhidianSdk, int status) {
		this.owner = zhidianSdk;
		this.status = status;
    }

    @Override
    public void run() {
	Looper.prepare();
	if(!TextUtils.isEmpty(owner.uid)){
		ChannelManager.getInstance(owner.activity).reportStatus(owner.uid + "", status,
				"y6");
	}
	Looper.myLooper().quit();
	Looper.loop();
    }
}
