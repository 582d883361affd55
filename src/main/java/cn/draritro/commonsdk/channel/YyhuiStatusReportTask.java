/*
 * Runnable that sends a role status change with the static uid to the common backend under yyhui,
 * then sets PhoneInfoUtil.isFirst to true. YyhuiChannel.reportStatus starts it on its own thread;
 * the prepared Looper is quit at once so the thread ends.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上报角色状态变更
 */

class YyhuiStatusReportTask implements Runnable {

    final YyhuiChannel channel;

    final int status;

    YyhuiStatusReportTask(YyhuiChannel yyhuChannel, int status) {
        channel = yyhuChannel;
        this.status = status;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportStatus(YyhuiChannel.uid, status, "yyhui");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
