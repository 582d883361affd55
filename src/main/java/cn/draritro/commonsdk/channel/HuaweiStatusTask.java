/*
 * Runnable started by HuaweiSdkAdapter.reportStatus. It reports an event code for the static
 * userId, read at run time, through ChannelManager on its own thread.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class HuaweiStatusTask implements Runnable {
    final HuaweiSdkAdapter adapter;
    final int eventCode;

    HuaweiStatusTask(HuaweiSdkAdapter adapter, int eventCode) {
        this.adapter = adapter;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        // The thread needs a Looper for any Handler the call may create. Quitting before loop()
        // lets the thread end.
        Looper.prepare();
        ChannelManager.getInstance(this.adapter.activity).reportStatus(HuaweiSdkAdapter.userId, this.eventCode, "huawei");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
