/*
 * Runnable started by UucunAdapter.reportStatus. It sends the status type with the static uid to
 * ChannelManager under "uucun", then sets PhoneInfoUtil.isFirst to true.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class UucunLoginStatusTask implements Runnable {
    final UucunAdapter adapter;
    final int type;
    UucunLoginStatusTask( UucunAdapter uucunAdapter , int type) {

        adapter =uucunAdapter;
        this.type = type;
    }

    @Override
    public void run() {
        // The Looper exists only for the call. quit() before loop() lets loop() return
        // immediately, so the thread finishes.
        Looper.prepare();
        // uid is read when the thread runs, not when the task was created.
        ChannelManager.getInstance(adapter.activity).reportStatus(adapter.uid,type,"uucun");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
