/*
 * Runnable that reports one status event code for the Ddle channel's current user through
 * ChannelManager. It is meant to run on a separate thread.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DdleStatusTask implements Runnable {
    final DdleChannel channel;
    final int eventCode;

    DdleStatusTask(DdleChannel channel, int eventCode) {
        this.channel = channel;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        // Gives this thread the Looper that Handler creation requires.
        Looper.prepare();
        ChannelManager.getInstance(this.channel.activity).reportStatus(DdleChannel.gameUserId, this.eventCode, "ddle");
        PhoneInfoUtil.isFirst = true;
        // Quit first, so loop() returns immediately and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
