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

    JoloExtendDataTask(JoloChannel c, Activity a, CommonSdkExtendData e) {
        channel = c;
        activity = a;
        extendData = e;
    }

    @Override
    public void run() {
        Looper.prepare();
        long l1 = System.currentTimeMillis();
        long l2 = l1 - JoloChannel.loginTime;
        ChannelManager.getInstance(activity).submitExtendData(JoloChannel.currentUser.getUserId(),
                extendData, (l2 / 1000) + "", "jolo");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
