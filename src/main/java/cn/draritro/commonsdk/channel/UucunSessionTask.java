/*
 * Runnable started by UucunAdapter.submitSession. It reports a login to ChannelManager under
 * "uucun" for the uid fixed at construction.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UucunSessionTask implements Runnable {
    final UucunAdapter adapter;
    final String uid;
    UucunSessionTask(UucunAdapter uucunAdapter, String uid) {

        adapter =uucunAdapter;
        this.uid = uid;
    }

    @Override
    public void run() {
        // A temporary Looper for the call. quit() before loop() makes loop() return, so the thread
        // ends.
        Looper.prepare();
        ChannelManager.getInstance(adapter.activity).reportLogin(uid,"uucun");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
