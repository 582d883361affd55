/*
 * Runs on a background thread started by UcSdkImpl.submitExtendData. It sends the role data, the
 * static uid and the seconds online to ChannelManager under the channel name uc, then sets
 * PhoneInfoUtil.isFirst back to true, as login does.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataRunnable implements Runnable {
    ExtendDataRunnable(UcSdkImpl adapter,
                       Activity activity, CommonSdkExtendData extendData) {
        this.adapter = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    final UcSdkImpl adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;

    @Override
    public void run() {
        // Gives this worker thread a Looper before ChannelManager runs on it. Calling quit just
        // before loop makes loop return, so the thread can finish.
        Looper.prepare();
        // Seconds since the loginTime stored by login. For example, 125000 ms elapsed gives 125,
        // which is sent as the string "125".
        long currentTimeOnlineSec = (System.currentTimeMillis() - UcSdkImpl.loginTime) / 1000;
        ChannelManager.getInstance(activity).submitExtendData(UcSdkImpl.uid, extendData, currentTimeOnlineSec + "", "uc");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
