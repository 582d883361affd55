/*
 * Posts the login role token to the server from a worker thread and forwards the raw reply,
 * possibly empty, as message 0 to the channel's handler, which parses it off this thread.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

import java.util.HashMap;

class PadaAuthTask implements Runnable {
	final PadaChannel channel;
	final String roleToken;
	
	PadaAuthTask(PadaChannel channel,String roleToken){
		this.channel = channel;
		this.roleToken = roleToken;
	}
	@Override
	public void run() {
		Looper.prepare();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channel", "pada");
		params.put("ac", "auth_code");
		params.put("appId", channel.keyInfo[0]);
		params.put("roleId", channel.userId);
		params.put("roleToken", roleToken);
		String json = ChannelManager.getInstance(channel.activity).post(channel.serverUrl, params);
		channel.handler.obtainMessage(0, json).sendToTarget();
		// Quitting before loop makes loop return at once, so the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}

}
