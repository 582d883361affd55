/*
 * Runnable started by HuaweiSdkAdapter.submitExtendData, and only when a user id is set. It
 * submits the extended data with HuaweiSdkAdapter's static userId and the whole seconds since its
 * static loginTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class HuaweiExtendDataTask implements Runnable {
    final HuaweiSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;

    HuaweiExtendDataTask(HuaweiSdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Example: login at 2,000,000 ms, now 2,061,999 gives 61,999 ms and sends "61". Division
        // truncates, it does not round.
        long elapsed = System.currentTimeMillis() - HuaweiSdkAdapter.loginTime;
        ChannelManager.getInstance(this.activity).submitExtendData(HuaweiSdkAdapter.userId, this.extendData, elapsed / 1000L + "", "huawei");
        PhoneInfoUtil.isFirst = true;
        // The Looper exists only for the call above; quitting first lets loop() return and the
        // thread finish.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
