/*
 * Submits extend data with the Jolo user id and the seconds since login to ChannelManager on a
 * worker thread, then resets PhoneInfoUtil.isFirst; JoloChannel.submitExtendData starts it only
 * when a user is logged in.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class JoloExtendDataTask implements Runnable {
    final JoloChannel channel;
    final Activity activity;
    final CommonSdkExtendData extendData;

    JoloExtendDataTask(JoloChannel channel, Activity activity, CommonSdkExtendData extendData) {
        this.channel = channel;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // The Looper lets this new thread run the call; quitting before loop makes loop return at
        // once.
        Looper.prepare();
        long now = System.currentTimeMillis();
        // Divided by 1000 below into whole seconds, e.g. 90500 ms sends "90".
        long elapsed = now - JoloChannel.loginTime;
        ChannelManager.getInstance(activity).submitExtendData(JoloChannel.currentUser.getUserId(),
                extendData, (elapsed / 1000) + "", "jolo");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
