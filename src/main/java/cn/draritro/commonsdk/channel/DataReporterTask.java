/*
 * Sends a status code to the channel backend from its own worker thread, tagged with the current
 * user's openid, then resets PhoneInfoUtil.isFirst and lets the thread end.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

final class DataReporterTask implements Runnable {
    final QQSdkAdapter sdk;
    final int code;

    DataReporterTask(QQSdkAdapter owner, int code) {
        this.sdk = owner;
        this.code = code;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(this.sdk.activity).reportStatus(QQSdkAdapter.userInfo.openid, this.code, "yaowanqq");
        PhoneInfoUtil.isFirst = true;
        // Quitting before loop() makes loop() return at once, so the worker thread finishes right
        // after the report.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
