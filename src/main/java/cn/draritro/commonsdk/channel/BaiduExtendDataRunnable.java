/*
 * Background task that submits extended game data with the static BaiduSdk uid and the whole
 * seconds since login under the "duoku" tag, then resets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

 class BaiduExtendDataRunnable implements Runnable {
     final BaiduSdk owner;
     final Activity activity;
     final CommonSdkExtendData data;

    BaiduExtendDataRunnable(BaiduSdk owner, Activity activity,
                            CommonSdkExtendData data) {
        this.owner = owner;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        Looper.prepare();
        // No uid check is made here; BaiduSdk.submitExtendData starts this task only when uid is
        // non-empty. E.g. 125900 ms elapsed becomes "125".
        long cost = System.currentTimeMillis() - BaiduSdk.loginStartTime;
        ChannelManager.getInstance(activity).submitExtendData(BaiduSdk.uid,
                data, "" + cost / 1000, "duoku");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
