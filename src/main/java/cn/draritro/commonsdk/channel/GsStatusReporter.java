/*
 * Background task that sends a status code for the stored user, skipped when userInfo is null or
 * its uid is empty.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class GsStatusReporter implements Runnable {
    private final GsAdapter adapter;
    private final int status;

    GsStatusReporter(GsAdapter adapter, int status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void run() {
        // Prepared and quit before loop() so that loop() returns at once and the thread ends after
        // the report.
        Looper.prepare();
        String channelId = "gs";
        if (adapter.userInfo != null && !TextUtils.isEmpty(adapter.userInfo.getUid()))
            ChannelManager.getInstance(adapter.activity).reportStatus("" + adapter.userInfo.getUid(), status, channelId);
        Looper.myLooper().quit();
        Looper.loop();
    }
}
