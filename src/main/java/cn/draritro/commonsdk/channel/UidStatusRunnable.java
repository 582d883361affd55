/*
 * Background job started by UcSdkImpl.reportStatus that sends the static uid and the status type
 * to ChannelManager under channel uc.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UidStatusRunnable implements Runnable {
    UidStatusRunnable(UcSdkImpl adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    final UcSdkImpl adapter;
    final int type;

    @Override
    public void run() {

        // Uses the same Looper prepare, quit and loop sequence as the other report jobs, so the
        // thread ends after the call.
        Looper.prepare();
        ChannelManager.getInstance(adapter.activity).reportStatus(UcSdkImpl.uid, type, "uc");
        Looper.myLooper().quit();
        Looper.loop();

    }
}
