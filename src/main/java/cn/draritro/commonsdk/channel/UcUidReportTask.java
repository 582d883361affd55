package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UcUidReportTask
        implements Runnable {
    UcUidReportTask(UcSdkImpl adapter, String channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    final UcSdkImpl adapter;
    final String channel;

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(adapter.activity).reportLogin(channel, "uc");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
