/*
 * Background job started by UcSdkImpl.sendInfo that reports the given user id to ChannelManager as
 * a uc login.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UcUidReportTask
        implements Runnable {
    UcUidReportTask(UcSdkImpl adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }

    final UcSdkImpl adapter;
    final String uid;

    @Override
    public void run() {
        Looper.prepare();
        // adapter.activity is read when the thread runs, so it is the last activity the adapter
        // stored.
        ChannelManager.getInstance(adapter.activity).reportLogin(uid, "uc");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
