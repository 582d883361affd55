/*
 * Listens to account-center events from the appchina toolbar for YyhuiChannel. A logout only tells
 * the game through ReloginOnFinish. An account change stores the new account's id and open name on
 * the channel, reports the switch as successful, and then completes login for that account through
 * LoginHelper.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountCenterListener;

class YyhuiAccountCenterCallback implements AccountCenterListener {

    final YyhuiChannel channel;

    YyhuiAccountCenterCallback(YyhuiChannel yyhuChannel) {
        channel = yyhuChannel;
    }

    public void onLogout() {
        CommonSdkLogger.log("显示浮动图标2" + "3");
        CommonSdkLogger.log("用户注销账号");
        channel.callback.ReloginOnFinish("用户注销账号", 0);
    }

    public void onChangeAccount(Account arg0, Account arg1) {
        // The second Account is used as the one switched to; its userId becomes the shared static
        // uid.
        YyhuiChannel.uid = arg1.userId + "";
        channel.openName = arg1.openName;
        channel.callback.ReloginOnFinish("用户切换账号成功", 0);
        CommonSdkLogger.log("切换小号uid  " + YyhuiChannel.uid);
        LoginHelper.onLoginSuccess(channel.activity, YyhuiChannel.uid, channel.openName, "yyhui", channel.callback);
    }
}
