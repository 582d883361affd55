/*
 * Reports a completed Meizu login to the server under channel "mz" on a worker thread.
 * MeizuLoginVerifyTask supplies the user id as the token.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class MeizuTokenTask implements Runnable {
    final String token;
    final MeizuPlatform owner;

    MeizuTokenTask(MeizuPlatform sdk, String token) {
        this.owner = sdk;
        this.token = token;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager manager = ChannelManager.getInstance(this.owner.activity);
        manager.reportLogin(token, "mz");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
