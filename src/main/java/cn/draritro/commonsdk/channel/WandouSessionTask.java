/*
 * Runnable started by WandouAdapter.submitSession. It reports a login to ChannelManager under
 * "wandou" for the uid fixed at construction, using the adapter's activity.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class WandouSessionTask implements Runnable {
    final WandouAdapter adapter;
    final String uid;
    WandouSessionTask(WandouAdapter wandouAdapter, String uid) {

        adapter =wandouAdapter;
        this.uid = uid;
    }

    @Override
    public void run() {
        // A temporary Looper for the call. quit() before loop() makes loop() return at once.
        Looper.prepare();
        ChannelManager.getInstance(adapter.activity).reportLogin(uid,"wandou");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
