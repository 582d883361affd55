/*
 * Sends the uid given by YayaWanChannel.saveUserId to ChannelManager.reportLogin on a worker
 * thread. It prepares a Looper and quits it before loop so the thread ends.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class ReportUidTask implements Runnable {
	final YayaWanChannel channel;
	final String uid;
	
	ReportUidTask(YayaWanChannel channel,String uid){
		this.channel = channel;
		this.uid = uid;
	}
	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(channel.activity).reportLogin(uid,"yayawan");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
