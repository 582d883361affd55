/*
 * Receives the result of a Qihoo account switch and passes it to the owning Qihoo360Sdk. Non-empty
 * data goes to its login-response handling, while empty or null data is reported as a login
 * failure with code 2.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class DispatcherSwitchCallback implements IDispatcherCallback {

    final Qihoo360Sdk channel;

    DispatcherSwitchCallback(Qihoo360Sdk qihoo360Sdk) {
        channel = qihoo360Sdk;
    }

    public void onFinished(String data) {
        CommonSdkLogger.log("mAccountSwitchCallback, data is " + data);
        if (!TextUtils.isEmpty(data)) {
            channel.handleLoginResponse(data);
        } else {
            channel.notifyLoginFailed(2);
        }
    }

}
