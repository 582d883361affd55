/*
 * Background task that sends role data to the server, with seconds since login, when a user with a
 * non-empty uid is stored and data is present. The first-run flag is reset either way.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class GsExtendDataReporter implements Runnable {
    private final GsAdapter adapter;
    private final CommonSdkExtendData extendData;
    private final Activity activity;

    GsExtendDataReporter(GsAdapter adapter, CommonSdkExtendData extendData, Activity ctx) {
        this.adapter = adapter;
        this.extendData = extendData;
        this.activity = ctx;
    }

    @Override
    public void run() {
        // The looper lets code that needs one run here; quitting before loop() makes loop() return
        // at once.
        Looper.prepare();
        String channelId = "gs";
        // Computed before the check; for example, 125400 ms since login is sent as "125".
        long elapsed = System.currentTimeMillis() - GsAdapter.startTime;
        if (adapter.userInfo != null && !TextUtils.isEmpty(adapter.userInfo.getUid()) && extendData != null) {

            ChannelManager.getInstance(activity).submitExtendData(adapter.userInfo.getUid(),
                    extendData, elapsed / 1000 + "", channelId);
        }
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
