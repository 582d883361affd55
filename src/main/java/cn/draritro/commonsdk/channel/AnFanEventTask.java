/*
 * Background job that reports one status event to ChannelManager for the shared AnFan user id. It
 * gives its thread a Looper while the report runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AnFanEventTask implements Runnable {
    final int eventType;
    final AnFanChannel channel;

    AnFanEventTask(AnFanChannel channel , int eventType) {
        this.channel = channel;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportStatus(AnFanChannel.userId, eventType,"anfan");
        PhoneInfoUtil.isFirst = true;
        // quit before loop makes loop return at once, so the thread finishes right after the
        // report.
        Looper.myLooper().quit();
        Looper.loop();

    }
}
