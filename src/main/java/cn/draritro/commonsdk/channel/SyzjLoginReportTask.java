/*
 * Runnable that reports a successful syzj login for the given uid to the common backend from a
 * worker thread. A Looper is prepared for the call and then quit, so loop returns and the thread
 * ends.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class SyzjLoginReportTask implements Runnable {

    final SyzjChannel channel;
    final String uid;

    SyzjLoginReportTask(SyzjChannel syzjChannel, String uid) {
        channel = syzjChannel;
        this.uid = uid;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportLogin(uid, "syzj");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
