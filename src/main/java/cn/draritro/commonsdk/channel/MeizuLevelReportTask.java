/*
 * Background job that sends the given level for MeizuPlatform's user to the server under channel
 * "mz".
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MeizuLevelReportTask implements Runnable {
    final MeizuPlatform owner;
    final int level;

    MeizuLevelReportTask(MeizuPlatform sdk, int level) {
        this.owner = sdk;
        this.level = level;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager manager = ChannelManager.getInstance(this.owner.activity);
        manager.reportStatus(MeizuPlatform.userId, level, "mz");
        PhoneInfoUtil.isFirst = true;
        // The quit-then-loop pair ends this thread's Looper at once, so run() returns after the
        // report.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
