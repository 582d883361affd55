/*
 * Background task that submits extended game data for the BaiNa uid, together with the whole
 * seconds elapsed since login, and then resets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class BaiNaExtendDataRunnable implements Runnable {
    final BaiNaSdk owner;
    final CommonSdkExtendData data;
    final Activity activity;

    BaiNaExtendDataRunnable(BaiNaSdk owner, CommonSdkExtendData data, Activity activity) {
        this.owner = owner;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Milliseconds since BaiNaSdk.login stamped loginStartTime; the integer division below
        // gives whole seconds, e.g. 75400 ms becomes "75".
        long cost = System.currentTimeMillis() - BaiNaSdk.loginStartTime;
        if (!TextUtils.isEmpty(owner.uid)) {
            if (data != null) {
                ChannelManager.getInstance(activity).submitExtendData(owner.uid, data,
                        "" + cost / 1000, "bn");
            }
        }
        // Runs even when the submit was skipped because uid was empty or data was null.
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
