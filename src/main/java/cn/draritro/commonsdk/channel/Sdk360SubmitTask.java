/*
 * Reports a 360 login to the channel server on a worker thread, using the id from Qihoo360Sdk's
 * static userInfo, which must be set before this runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class Sdk360SubmitTask implements Runnable {

    final Qihoo360Sdk owner;
    
    Sdk360SubmitTask(Qihoo360Sdk qihoo360Sdk) {
	this.owner = qihoo360Sdk;
    }
    
	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(Qihoo360Sdk.userInfo.getId(), "360");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
