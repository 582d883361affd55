/*
 * Background task that submits the game's extended data for the Ddle channel, tagged with
 * DdleChannel's static user id and the whole seconds since its static loginTime. It is meant to
 * run on its own thread.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DdleExtendDataTask implements Runnable {
    final DdleChannel channel;
    final Activity activity;
    final CommonSdkExtendData extendData;

    DdleExtendDataTask(DdleChannel channel, Activity activity, CommonSdkExtendData extendData) {
        this.channel = channel;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // A Looper is attached to this worker thread because Android needs one before any Handler
        // can be created on it. The submit call below runs synchronously.
        Looper.prepare();
        // Example: loginTime 1,000,000 and now 1,095,500 give 95,500 ms, sent as "95".
        long elapsed = System.currentTimeMillis() - DdleChannel.loginTime;
        ChannelManager.getInstance(this.activity).submitExtendData(DdleChannel.gameUserId, this.extendData, elapsed / 1000L + "", "ddle");
        PhoneInfoUtil.isFirst = true;
        // Quitting before loop() makes loop return at once, so the thread ends instead of
        // blocking.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
