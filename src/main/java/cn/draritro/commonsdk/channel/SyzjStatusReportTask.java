/*
 * Runnable that sends a role status change with the static uid to the common backend under syzj,
 * then sets PhoneInfoUtil.isFirst to true. SyzjChannel.reportStatus starts it on its own thread;
 * the prepared Looper is quit at once so the thread ends.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上报角色状态变更
 */

class SyzjStatusReportTask implements Runnable {

    final SyzjChannel channel;

    final int status;

    SyzjStatusReportTask(SyzjChannel syzjChannel, int status) {
        channel = syzjChannel;
        this.status = status;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportStatus(SyzjChannel.uid, status, "syzj");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
