/*
 * Reports a Zhidian login for the given uid to the channel server under the channel name y6, off
 * the caller's thread, with a Looper prepared and quit around the call.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class ZhidianUidReportTask implements Runnable {

	final ZhidianSdk owner;
	final String uid;

    ZhidianUidReportTask(ZhidianSdk zhidianSdk, String uid) {
		this.owner = zhidianSdk;
		this.uid = uid;
    }
    
    @Override
    public void run() {
    	Looper.prepare();
    	ChannelManager.getInstance(owner.activity).reportLogin(this.uid, "y6");
    	Looper.myLooper().quit();
    	Looper.loop();
    }

}
