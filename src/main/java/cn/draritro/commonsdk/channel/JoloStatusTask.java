/*
 * Reports a status code with the current Jolo user id to ChannelManager on a worker thread and
 * resets PhoneInfoUtil.isFirst. It reads JoloChannel.currentUser without a check, so reportStatus
 * expects a login first.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class JoloStatusTask implements Runnable {
    final JoloChannel channel;
    final int status;

    JoloStatusTask(JoloChannel channel, int status) {
        this.channel = channel;
        this.status = status;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportStatus(
                JoloChannel.currentUser.getUserId(), status, "jolo");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
