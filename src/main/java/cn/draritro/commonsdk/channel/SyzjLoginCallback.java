/*
 * Receives the PaySdk login result for SyzjChannel.login. Error and failure both report login
 * status -1. Success stores the mid as the static uid, completes login through LoginHelper and
 * starts the backend login report.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjLoginCallback implements CallbackListener {

    final SyzjChannel channel;

    SyzjLoginCallback(SyzjChannel syzjChannel) {
        channel = syzjChannel;
    }

    public void onError(Bundle bundle) {
        channel.notifyLoginFailed();
    }

    public void onFail(Bundle bundle) {
        channel.notifyLoginFailed();
    }

    public void onSucc(Bundle extras) {
        // Bundle.getLong returns 0 for a missing key, so an absent mid is stored as "0".
        long mid = extras.getLong("mid");//mid为玩家在sdk中的唯一标识
        String account = extras.getString("account");//account为玩家的账号
        CommonSdkLogger.log("厂商回调 登录成功,mid:" + mid + ",account:" + account);

        // uid is set before LoginHelper runs, so createOrder and the report tasks see the new
        // player.
        SyzjChannel.uid = "" + mid;
        LoginHelper.onLoginSuccess(channel.activity, "" + mid, account, "syzj", channel.callBack);
        channel.reportLogin("" + mid);

    }

}
