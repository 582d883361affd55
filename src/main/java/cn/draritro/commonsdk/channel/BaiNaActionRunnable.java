/*
 * Background task that reports a progress value for the BaiNa login uid through ChannelManager
 * under the "bn" tag, skipping the report when no uid is set.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class BaiNaActionRunnable implements Runnable {
    final BaiNaSdk owner;
    final int progress;

    BaiNaActionRunnable(BaiNaSdk owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Gives this background thread a Looper, so anything in the report call that needs one on
        // the current thread finds it.
        Looper.prepare();
        if (!TextUtils.isEmpty(owner.uid)) {
            ChannelManager.getInstance(owner.activity).reportStatus("" + owner.uid,
                    progress, "bn");
        }
        // Quitting before loop() makes loop() return at once, so the thread ends right after the
        // report.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
