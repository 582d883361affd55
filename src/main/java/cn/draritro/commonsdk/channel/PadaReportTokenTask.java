/*
 * Sends the given string to ChannelManager.reportLogin on a worker thread. PadaChannel.saveUserId
 * passes the user id here as roleToken.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class PadaReportTokenTask implements Runnable {

	final PadaChannel channel;
	final String roleToken;

	PadaReportTokenTask(PadaChannel channel,String roleToken) {
		this.channel = channel;
		this.roleToken = roleToken;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(channel.activity).reportLogin(roleToken,"pada");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
