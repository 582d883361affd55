/*
 * Runnable that sends role extend data to the common backend under syzj, with the static uid and
 * the whole seconds since SyzjChannel.loginTime. SyzjChannel.submitExtendData starts it on a new
 * thread.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 当角色有更新时，上报SDK
 *
 */

class SyzjExtendDataTask implements Runnable {

    final SyzjChannel channel;
    final Activity activity;
    final CommonSdkExtendData extendData;

    SyzjExtendDataTask(SyzjChannel syzjChannel, Activity activity, CommonSdkExtendData extendData) {
        channel = syzjChannel;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper; quitting it before loop makes loop return at once, so
        // the thread still ends.
        Looper.prepare();
        long time = System.currentTimeMillis() - SyzjChannel.loginTime;
        // Long division gives whole seconds, so 65400 ms after login is sent as "65".
        ChannelManager.getInstance(activity).submitExtendData(SyzjChannel.uid, extendData, "" + time / 1000L, "syzj");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
