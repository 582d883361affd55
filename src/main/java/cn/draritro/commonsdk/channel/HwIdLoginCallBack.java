/*
 * Receives Huawei ID user info after login and passes it to the shared buoy SDK, which continues
 * through a user-info callback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginHelper;

import com.huawei.hwid.openapi.out.IHwIDCallBack;

class HwIdLoginCallBack implements IHwIDCallBack {
    final HuaweiSdkAdapter adapter;
    final Activity activity;

    HwIdLoginCallBack(HuaweiSdkAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void onUserInfo(String userInfo) {
        // A false return from the buoy SDK is reported as login failure code -1, using the
        // adapter's activity rather than the stored one.
        if (!HuaweiSdkAdapter.buoySdk.onUserInfo(userInfo, new HwIdUserInfoCallBack(this), this.adapter.activity)) {
            LoginHelper.notifyLoginResult(this.adapter.activity, this.adapter.callBack, -1);
        }
    }
}
