/*
 * Runnable that reports a stored charge result JSON through ChannelManager.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ChannelManager;

import org.json.JSONObject;

final class ChargeResultPoster implements Runnable {
    final UnipayCallbackStub callback;
    final JSONObject resultJson;

    ChargeResultPoster(UnipayCallbackStub owner, JSONObject resultJson) {
        this.callback = owner;
        this.resultJson = resultJson;
    }

    public void run() {
        // Reaches the activity through the stub's adapter and files the result under a fixed
        // channel key.
        ChannelManager.getInstance(this.callback.sdk.activity).reportPayResult("yaowanqq", this.resultJson);
    }
}
