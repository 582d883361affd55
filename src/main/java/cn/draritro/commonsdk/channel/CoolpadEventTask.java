/*
 * Background job that reports one status event to ChannelManager for the shared Coolpad openid.
 * Its thread gets a Looper only for that call.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class CoolpadEventTask implements Runnable {
    final int eventType;
    final CoolpadChannel channel;

    CoolpadEventTask(CoolpadChannel channel, int eventType) {
        this.channel = channel;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportStatus(CoolpadChannel.openId, eventType, "coolpad");
        PhoneInfoUtil.isFirst = true;
        // quit before loop makes loop return at once, so the thread ends after the report.
        Looper.myLooper().quit();
        Looper.loop();

    }

}
