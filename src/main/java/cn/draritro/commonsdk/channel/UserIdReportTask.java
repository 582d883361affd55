/*
 * Runnable that reports a login for the user id it was given on the Huawei channel, on its own
 * thread. Unlike the status tasks, it fixes the id at construction.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UserIdReportTask implements Runnable {
    final HuaweiSdkAdapter adapter;
    final String userId;

    UserIdReportTask(HuaweiSdkAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Looper for the call's duration; quitting before loop() lets the thread exit.
        Looper.prepare();
        ChannelManager.getInstance(this.adapter.activity).reportLogin(this.userId, "huawei");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
