/*
 * Runnable that reports a status type to ChannelManager under "vivo", then sets
 * PhoneInfoUtil.isFirst to true. The adapter's vivoUid is read when the thread runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class VivoLoginStatusTask implements Runnable {
    final VivoAdapter adapter;
    final int type;
    VivoLoginStatusTask( VivoAdapter vivoAdapter, int type) {

        adapter =vivoAdapter;
        this.type = type;
    }

    @Override
    public void run() {
        // The Looper lives only for the call. quit() before loop() lets loop() return and the
        // thread finish.
        Looper.prepare();
        ChannelManager.getInstance(adapter.activity).reportStatus(adapter.vivoUid,type,"vivo");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
