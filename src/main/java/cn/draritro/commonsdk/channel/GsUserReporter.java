/*
 * Background task that tells the server of a login on this channel, using the uid captured at
 * construction.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class GsUserReporter implements Runnable {
    private final GsAdapter adapter;
    private final String uid;

    GsUserReporter(GsAdapter adapter, String uid) {
        this.adapter=adapter;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Quitting the looper before loop() lets the thread finish right after the call.
        Looper.prepare();
        String channelId = "gs";
        ChannelManager.getInstance(adapter.activity).reportLogin(uid, channelId);
        Looper.myLooper().quit();
        Looper.loop();
    }

}
