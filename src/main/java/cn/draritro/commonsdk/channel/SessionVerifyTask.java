/*
 * Verifies a Jodo session token with the platform server on a worker thread and posts the reply to
 * the owner's handler for handling there.
 */
package cn.draritro.commonsdk.channel;

import java.util.HashMap;

import cn.draritro.commonsdk.api.ChannelManager;

class SessionVerifyTask implements Runnable {

    final JodoSdkAdapter owner;
    final String sessionToken;

    SessionVerifyTask(JodoSdkAdapter jodoSdkAdapter, String sessionToken) {
	this.owner = jodoSdkAdapter;
	this.sessionToken = sessionToken;
    }

    @Override
    public void run() {
	try {
	    // 延迟0.2秒
	    Thread.sleep(200);
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}

	HashMap<String, String> params = new HashMap<String, String>();
	params.put("channel", "jodo");
	params.put("ac", "auth_code");
	// jodoParams must hold at least three entries here, while init only checks that it is
	// non-empty.
	params.put("cpid", owner.jodoParams[0]);
	params.put("gameid", owner.jodoParams[1]);
	params.put("sessiontoken", sessionToken);
	params.put("channelid", owner.jodoParams[2]);
	params.put("gameuid", owner.userId);

	String response = ChannelManager.getInstance(owner.activity).post(
		"http://netgame.example/platform_api/", params);

	// 发送到主线程
	owner.handler.obtainMessage(1, response)
		.sendToTarget();
    }

}
