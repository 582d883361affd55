/*
 * Sends a status code for the current Jodo user to the channel server on a worker thread, and does
 * nothing while no user id is known.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class JodoStatusTask implements Runnable {

    final JodoSdkAdapter owner;
    final int status;

    JodoStatusTask(JodoSdkAdapter jodoSdkAdapter, int status) {
	this.owner = jodoSdkAdapter;
	this.status = status;
    }

    @Override
    public void run() {
    	Looper.prepare();
    	
    	if(!TextUtils.isEmpty(owner.userId)){
			ChannelManager.getInstance(owner.activity).reportStatus(owner.userId + "", status,
					"jodo");
		}
		
		// quit() before loop() makes loop() return right away, so the thread finishes after the
		// report instead of waiting for messages.
		Looper.myLooper().quit();
		Looper.loop();
    }
}
