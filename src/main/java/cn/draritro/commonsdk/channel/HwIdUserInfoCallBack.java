/*
 * Converts the Huawei account user-info map into the common login result. A map whose loginStatus
 * is "1" stores the token and user id in HuaweiSdkAdapter's statics, reports success through
 * LoginHelper, starts the user-id report and shows the buoy. Anything else, including a null map,
 * reports failure with -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;
import com.huawei.gamebox.buoy.sdk.util.DebugConfig;

import java.util.HashMap;

class HwIdUserInfoCallBack implements UserInfo {
    final HwIdLoginCallBack loginCallBack;

    HwIdUserInfoCallBack(HwIdLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void dealUserInfo(HashMap userInfo) {
        DebugConfig.d(HuaweiSdkAdapter.logTag, userInfo == null ? "null" : userInfo.keySet().toString());
        // The key check must happen before the casts; a null map goes straight to failure.
        if (userInfo != null && "1".equals((String) userInfo.get("loginStatus"))) {
            HuaweiSdkAdapter.accessToken = (String) userInfo.get("accesstoken");
            HuaweiSdkAdapter.userId = (String) userInfo.get("userID");
            String userName = (String) userInfo.get("userName");
            LoginHelper.onLoginSuccess(this.loginCallBack.adapter.activity, HuaweiSdkAdapter.userId, userName, "huawei", this.loginCallBack.adapter.callBack);
            //发送上报
            this.loginCallBack.adapter.reportUserId(HuaweiSdkAdapter.userId);
            // Needs buoySdk, which only a successful init sets.
            HuaweiSdkAdapter.buoySdk.showSmallWindow(this.loginCallBack.activity);
        } else {
            LoginHelper.notifyLoginResult(this.loginCallBack.adapter.activity, this.loginCallBack.adapter.callBack, -1);
        }
    }
}
