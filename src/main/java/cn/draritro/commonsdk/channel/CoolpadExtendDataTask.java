/*
 * Background job that sends extended game data to ChannelManager for the shared Coolpad openid. It
 * also sends the whole seconds since CoolpadChannel.loginTime, and its thread gets a Looper only
 * for that call.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class CoolpadExtendDataTask implements Runnable {
    final CommonSdkExtendData extendData;
    final Activity activity;
    final CoolpadChannel channel;

    CoolpadExtendDataTask(CoolpadChannel channel, Activity activity, CommonSdkExtendData extendData) {
        this.channel = channel;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        Looper.prepare();

        long elapsed = System.currentTimeMillis() - CoolpadChannel.loginTime;
        // Seconds are truncated, so 4,500 ms elapsed is sent as "4". CoolpadChannel only starts
        // this task once openId is set.
        String time = elapsed / 1000 + "";
        ChannelManager.getInstance(activity).submitExtendData(CoolpadChannel.openId, extendData, time, "coolpad");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
