/*
 * Counterpart of ExtendDataTask for MeizuPlatform. It sends extend data and the seconds since
 * MeizuPlatform.loginTime under channel "mz". MeizuPlatform starts it only once a user id is set.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MeizuExtendDataTask implements Runnable {
    final MeizuPlatform owner;
    final Activity activity;
    final CommonSdkExtendData data;

    
    MeizuExtendDataTask(MeizuPlatform sdk, Activity activity,
            CommonSdkExtendData data) {
        this.owner = sdk;
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        ChannelManager manager = ChannelManager.getInstance(activity);
        long now = System.currentTimeMillis();
        // For example, login at 2,000 ms and now at 62,999 ms give 60 seconds, sent as "60".
        long duration = (now - MeizuPlatform.loginTime) / 1000;
        String durationStr = duration + "";
        manager.submitExtendData(MeizuPlatform.userId, data, durationStr, "mz");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }

}
