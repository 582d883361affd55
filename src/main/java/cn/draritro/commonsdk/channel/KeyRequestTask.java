/*
 * Runs on a worker thread to verify a login token with a remote endpoint, then posts the raw
 * response to the owner's handler as message 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class KeyRequestTask implements Runnable {

    final ZhidianSdk owner;
    final String token;
    final String apiUrl;

    KeyRequestTask(ZhidianSdk zhidianSdk, String token, String apiUrl) {
	this.owner = zhidianSdk;
	this.token = token;
	this.apiUrl = apiUrl;
    }

    @Override
    public void run() {
	String[] zhidianKey = PhoneInfoUtil.getZhiDianKey(owner.activity);
	// Without a key the task returns early and sends no message, so the handler never learns of
	// this attempt.
	if (zhidianKey == null) {
	    return;
	}

	String response = ChannelManager.getInstance(owner.activity).verifyLogin(zhidianKey, token,
		this.apiUrl, "http://netgame.example/platform_api/index.php", "y6");

	// 使用handler通知主线程子线程登录结果
	owner.handler.obtainMessage(0, response)
		.sendToTarget();
    }
}
