/*
 * On a worker thread, reports a login for the given token and then saves the shared userInfo, both
 * under the same channel tag; the login observer passes the user's openid as the token.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

final class LoginInfoSaver implements Runnable {
    final QQSdkAdapter sdk;
    final String token;

    LoginInfoSaver(QQSdkAdapter owner, String token) {
        this.sdk = owner;
        this.token = token;
    }

    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(this.sdk.activity).reportLogin(this.token, "yaowanqq");
        ChannelManager.getInstance(this.sdk.activity).saveUserInfo(QQSdkAdapter.userInfo, "yaowanqq");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
