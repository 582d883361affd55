/*
 * Runnable that sends role extend data to the common backend under yyhui, with the static uid and
 * the whole seconds since YyhuiChannel.loginTime. YyhuiChannel.submitExtendData starts it on a new
 * thread only once uid is set; the prepared Looper is quit at once so the thread ends.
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

class YyhuiExtendDataTask implements Runnable {

    final YyhuiChannel channel;
    final Activity activity;
    final CommonSdkExtendData extendData;

    YyhuiExtendDataTask(YyhuiChannel yyhuChannel, Activity activity, CommonSdkExtendData extendData) {
        channel = yyhuChannel;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Long division gives whole seconds, so 125900 ms after login is sent as "125".
        long time = System.currentTimeMillis() - YyhuiChannel.loginTime;
        ChannelManager.getInstance(activity).submitExtendData(YyhuiChannel.uid, extendData, "" + time / 1000L, "yyhui");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
