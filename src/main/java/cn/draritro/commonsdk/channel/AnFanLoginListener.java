/*
 * Handles the AnFan SDK's login success. It saves the user id in AnFanChannel's shared static
 * userId, uploads it through the channel, and then reports it to LoginHelper under the "anfan"
 * tag.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginHelper;

import com.anfeng.pay.AnFanLogin;

class AnFanLoginListener implements AnFanLogin.OnLoginSuc{
    final Activity activity;
    final AnFanChannel channel;

    AnFanLoginListener(AnFanChannel channel, Activity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public void onLoginSuc(final String userid,String username, String token) {
        // This is stored first because both calls below read the id back from the static field.
        AnFanChannel.userId  = userid;
        channel.uploadLogin(AnFanChannel.userId);
        LoginHelper.onLoginSuccess(activity, AnFanChannel.userId, "", "anfan",channel.callBack);
    }   
}
