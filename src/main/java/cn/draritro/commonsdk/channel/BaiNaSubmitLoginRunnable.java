/*
 * Background task that reports a freshly logged-in BaiNa uid to ChannelManager under the "bn" tag
 * and then lets its thread end.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class BaiNaSubmitLoginRunnable implements Runnable {
    final BaiNaSdk owner;
    final String uid;

    BaiNaSubmitLoginRunnable(BaiNaSdk owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Uses the uid given to the constructor rather than owner.uid, so it reports the id passed
        // in by OnLoginFinish.
        ChannelManager.getInstance(owner.activity).reportLogin(uid, "bn");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
