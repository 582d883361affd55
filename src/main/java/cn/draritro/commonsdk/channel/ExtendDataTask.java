/*
 * Runs off the main thread to send extend data for LenovoPlatform's current user to the server,
 * along with the session length in whole seconds.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataTask implements Runnable {
    final LenovoPlatform owner;
    final Activity activity;
    final CommonSdkExtendData data;

    
    ExtendDataTask(LenovoPlatform sdk, Activity activity,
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
        // This is the milliseconds since LenovoPlatform.loginTime, cut down to whole seconds. For
        // example, login at 10,000 ms and now at 135,500 ms give 125. If no login has run,
        // loginTime is 0 and the result is seconds since the epoch.
        long duration = (now - LenovoPlatform.loginTime) / 1000;
        String durationStr = duration + "";
        manager.submitExtendData(LenovoPlatform.userId, data, durationStr, LenovoPlatform.channel);
        PhoneInfoUtil.isFirst = true;
        // quit() runs before loop(), so loop() returns at once and the worker thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }

}
