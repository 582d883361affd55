/*
 * Receives the Coolpad OAuth2 result. A finished authorization passes its code to
 * CoolpadChannel.uploadLogin for the token exchange, while cancel and error both end in
 * onLoginFailed.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

class CoolpadAuthListener implements OAuth2.OnAuthListener {
    final CoolpadChannel channel;

    CoolpadAuthListener(CoolpadChannel channel) {
        this.channel = channel;
    }

    public void onCancel() {
        CommonSdkLogger.log("取消登陆" + "yyy");
        channel.onLoginFailed();
    }

    public void onDone(Object obj) {
        // The result object is cast to a String auth code, so any other type throws
        // ClassCastException here.
        String code = (String) obj;
        CommonSdkLogger.log("登陆成功" + "yyy");
        channel.uploadLogin(code);
    }

    public void onError(ErrInfo errInfo) {
        CommonSdkLogger.log("登陆出错" + "yyy");
        channel.onLoginFailed();
    }
}
