/*
 * Background task that reports a progress value with the static BaiduSdk uid under the "duoku"
 * tag.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class BaiduActionRunnable implements Runnable {
    final BaiduSdk owner;
    final int progress;

    BaiduActionRunnable(BaiduSdk owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        Looper.prepare();
        // No uid check is made here, so uid may still be null if this runs before login.
        ChannelManager.getInstance(owner.activity).reportStatus(BaiduSdk.uid, progress, "duoku");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
