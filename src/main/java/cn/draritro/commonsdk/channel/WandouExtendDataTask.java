/*
 * Runnable started by WandouAdapter.submitExtendData. It sends extra data for the static player,
 * with the whole seconds since login, under "wandou", then sets PhoneInfoUtil.isFirst to true. The
 * send is skipped while no player is stored.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class WandouExtendDataTask implements Runnable {
    final WandouAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;
    WandouExtendDataTask(WandouAdapter wandouAdapter, Activity activity, CommonSdkExtendData data) {

        adapter =wandouAdapter;
        this.activity = activity;
        extendData = data;
    }

    @Override
    public void run() {
        // A Looper for the call only. quit() before loop() makes loop() return so the thread ends.
        Looper.prepare();
        long time=System.currentTimeMillis()-adapter.loginTime;
        // Dividing by 1000 truncates, so 59999 ms is sent as "59".
        long needTime=time/1000;
        if(WandouAdapter.player !=null){
            ChannelManager.getInstance(activity).submitExtendData(WandouAdapter.player.getId(),extendData,needTime+"","wandou");
        }
        // This reset happens even when the send above was skipped.
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quit();
        Looper.loop();
    }
}
