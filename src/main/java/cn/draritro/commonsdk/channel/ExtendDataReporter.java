/*
 * Submits game-supplied extended data for the logged-in openid from a worker thread, with the
 * whole seconds elapsed since the last login() call, then resets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

final class ExtendDataReporter implements Runnable {
    final QQSdkAdapter sdk;
    final Activity activity;
    final CommonSdkExtendData data;

    ExtendDataReporter(QQSdkAdapter owner, Activity activity, CommonSdkExtendData data) {
        this.sdk = owner;
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        Looper.prepare();
        // Integer division below drops the fraction, e.g. 65,500 ms is sent as "65"; if login()
        // never ran, loginStartTime is 0 and this counts from the epoch.
        long time = System.currentTimeMillis() - QQSdkAdapter.loginStartTime;
        ChannelManager.getInstance(this.activity).submitExtendData(QQSdkAdapter.userInfo.openid, this.data, time / 1000L + "", "yaowanqq");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
