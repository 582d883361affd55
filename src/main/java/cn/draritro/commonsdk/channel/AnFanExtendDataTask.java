/*
 * Background job that sends extended game data to ChannelManager for the shared AnFan user id.
 * Along with it goes the whole number of seconds since the last login, taken from
 * AnFanChannel.loginTime. Its thread gets a Looper only for the duration of the call.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AnFanExtendDataTask implements Runnable {
    final CommonSdkExtendData extendData;
    final Activity activity;
    final AnFanChannel channel;
    
    AnFanExtendDataTask(AnFanChannel channel, Activity activity, CommonSdkExtendData extendData) {
        this.channel = channel;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        
        long elapsed = System.currentTimeMillis() - AnFanChannel.loginTime;
        // Seconds are truncated: 10,999 ms elapsed gives "10". If no login has happened, loginTime
        // is 0 and this is the seconds since the epoch.
        String time = elapsed / 1000 + "";
        ChannelManager.getInstance(activity).submitExtendData(AnFanChannel.userId, extendData, time, "anfan");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
