/*
 * Reports a completed login for LenovoPlatform to the server on a worker thread. It gets the
 * ChannelManager from the activity the platform last stored.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class TokenSubmitTask implements Runnable {
    final String token;
    final LenovoPlatform owner;

    TokenSubmitTask(LenovoPlatform sdk, String token) {
        this.owner = sdk;
        this.token = token;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager manager = ChannelManager.getInstance(this.owner.activity);
        manager.reportLogin(token, LenovoPlatform.channel);
        Looper.myLooper().quit();
        Looper.loop();
    }
}
