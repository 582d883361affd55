/*
 * Routes the Qihoo login result: non-empty data goes to the channel's login handling, and anything
 * else reports a failure.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class DispatcherLoginCallback implements IDispatcherCallback {

    final Qihoo360Sdk channel;

    DispatcherLoginCallback(Qihoo360Sdk qihoo360Sdk) {
        channel = qihoo360Sdk;
    }

    public void onFinished(String data) {
        if (!TextUtils.isEmpty(data)) {
            channel.handleLoginResponse(data);
        } else {
            // Failure code 2 covers both null and empty data.
            channel.notifyLoginFailed(2);
        }
    }

}
