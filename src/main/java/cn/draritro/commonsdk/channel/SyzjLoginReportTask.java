package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class SyzjLoginReportTask implements Runnable {

    final SyzjChannel channel;
    final String uid2;

    SyzjLoginReportTask(SyzjChannel syzjChannel, String uid2) {
        channel = syzjChannel;
        this.uid2 = uid2;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportLogin(uid2, "syzj");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
