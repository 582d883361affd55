/*
 * Background job that reports the player's level for LenovoPlatform's current user and channel. It
 * uses the activity the platform last stored.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class LevelReportTask implements Runnable {
    final LenovoPlatform owner;
    final int level;

    LevelReportTask(LenovoPlatform sdk, int level) {
        this.owner = sdk;
        this.level = level;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager manager = ChannelManager.getInstance(this.owner.activity);
        manager.reportStatus(LenovoPlatform.userId, level, LenovoPlatform.channel);
        PhoneInfoUtil.isFirst = true;
        // Quitting first lets loop() return right away, so the worker thread finishes after the
        // report.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
