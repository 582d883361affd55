/*
 * Runnable started by UucunAdapter.submitExtendData. It sends the game's extra data, with the
 * static uid and the whole seconds since login, to ChannelManager under "uucun", then sets
 * PhoneInfoUtil.isFirst back to true.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class UucunExtendDataTask implements Runnable {
    final UucunAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;
    UucunExtendDataTask( UucunAdapter uucunAdapter, Activity activity, CommonSdkExtendData data) {

        adapter =uucunAdapter;
        this.activity = activity;
        extendData = data;
    }

    @Override
    public void run() {
        // Gives this new thread a Looper during the call. Because quit() runs before loop(),
        // loop() returns at once and the thread ends.
        Looper.prepare();
        long time=System.currentTimeMillis()-adapter.loginTime;
        // Integer division drops the milliseconds, so 90500 ms since login is sent as "90".
        long needTime=time/1000;
        ChannelManager.getInstance(activity).submitExtendData(adapter.uid,extendData,needTime+"","uucun");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
