/*
 * Runs on a background thread to send role data after login: first to the common server with the
 * seconds elapsed since login started, then to the channel SDK as a role login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.fanyue.fygamesdk.FanyueManager;

class FanyueLoginReporter implements Runnable {
    private final FanyueAdapter adapter;
    private final Activity activity;
    private final CommonSdkExtendData extendData;

    FanyueLoginReporter(FanyueAdapter adapter, Activity ctx, CommonSdkExtendData loginData) {
        this.adapter = adapter;
        this.activity = ctx;
        this.extendData = loginData;
    }

    @Override
    public void run() {
        // Gives this thread a looper for any Handler the calls below create; quitting it before
        // loop() makes loop() return at once, so the thread ends.
        Looper.prepare();
        String channelId = "fanyue";
        // Example: login started at 10000 ms and now is 73500 ms, so elapsed is 63500, sent as
        // "63" after integer division.
        long elapsed = System.currentTimeMillis() - FanyueAdapter.startTime;
        ChannelManager.getInstance(activity).submitExtendData(adapter.userId, extendData,
                elapsed / 1000 + "", channelId);

        // parseInt throws on a non-numeric server id or role level, ending the thread after the
        // server report but before the SDK call and the isFirst reset.
        FanyueManager.getInstance(activity).gameRoleLogin(
                Integer.parseInt(extendData.getServceId()),
                extendData.getServceName(), extendData.getRoleId(),
                extendData.getRoleName(),
                Integer.parseInt(extendData.getRoleLevel()));
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
