/*
 * Broadcast receiver that HuaweiSdkAdapter.init registers for the buoy's user-switch action. When
 * the extra bundle's gamebox_changeUserLogin value is 1, it tells the game the switch succeeded
 * through ReloginOnFinish with code 0. Other values are only logged.
 */
package cn.draritro.commonsdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.huawei.gamebox.buoy.sdk.util.DebugConfig;

class UserChangeReceiver extends BroadcastReceiver {
    final HuaweiSdkAdapter adapter;

    UserChangeReceiver(HuaweiSdkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        CommonSdkLogger.log(HuaweiSdkAdapter.logTag, "onReceive action=" + action);
        if ("com.huawei.gamebox.changeUserLogin".equals(action)) {
            // The intent must carry the gamebox_extra_data bundle; without it, extra is null.
            Bundle extra = intent.getBundleExtra("gamebox_extra_data");
            int changeState = extra.getInt("gamebox_changeUserLogin");
            DebugConfig.d(HuaweiSdkAdapter.logTag, "onReceive value=" + changeState);
            if (1 == changeState) {
                this.adapter.callBack.ReloginOnFinish("切换成功", 0);
            }
        }

    }
}
