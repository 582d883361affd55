/*
 * Receives the appchina login screen's results for YyhuiChannel. Generic errors and recognised
 * login error statuses report status -1 to the game with a short message. A successful login
 * stores the user id and open name on the channel, closes the login activity and completes login
 * through LoginHelper.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.appchina.model.ErrorMsg;
import com.appchina.model.LoginErrorMsg;
import com.appchina.usersdk.Account;
import com.appchina.usersdk.CallBackListener;

class YyhuiLoginListener extends CallBackListener {

    final YyhuiChannel channel;

    YyhuiLoginListener(YyhuiChannel yyhuChannel) {
        channel = yyhuChannel;
    }

    /**
     * 错误通知
     *
     * @param arg1
     * @param arg2
     */
    public void onError(Activity arg1, ErrorMsg arg2) {
        channel.callback.loginOnFinish(" 登陆失败 ", -1);
    }

    /**
     * 帐号中心登录失败，按错误状态回调
     */
    public void onLoginError(Activity activity, LoginErrorMsg arg2) {
        // Only statuses 100, 201 and 202 produce a callback; any other login error status reports
        // nothing to the game.
        if (arg2.status == 100) {
            channel.callback.loginOnFinish("用户关闭登陆界面", -1);
        } else {
            if (arg2.status == 201) {
                channel.callback.loginOnFinish("app_id为空", -1);
            }
            if (arg2.status == 202) {
                channel.callback.loginOnFinish(" app_key为空 ", -1);
            }
        }
    }

    /**
     * 帐号中心登录回调
     */
    public void onLoginSuccess(Activity activity, Account arg1) {
        CommonSdkLogger.log("userid--" + arg1.userId + "---开放用户名" + arg1.openName);
        // uid is set before LoginHelper runs, so later orders and reports use this account.
        YyhuiChannel.uid = arg1.userId + "";
        channel.openName = arg1.openName;
        CommonSdkLogger.log("登陆成功--");
        // Finishes the activity the SDK passed in; LoginHelper is then given the stored
        // channel.activity instead.
        activity.finish();
        LoginHelper.onLoginSuccess(channel.activity, YyhuiChannel.uid, channel.openName, "yyhui", channel.callback);
    }
}
