/*
 * Finishes YyhuiChannel setup once the appchina splash animation ends. It initialises the iapppay
 * SDK with the stored app id and tells the game that init succeeded with status 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.appchina.usersdk.SplashListener;
import com.iapppay.mpay.ifmgr.SDKApi;

class YyhuiSplashCallback implements SplashListener {

    final YyhuiChannel channel;

    YyhuiSplashCallback(YyhuiChannel yyhuChannel) {
        channel = yyhuChannel;
    }

    public void onAnimOver() {
        CommonSdkLogger.log("appid---" + channel.appId);
        SDKApi.init(channel.activity, 1, channel.appId);
        channel.callback.initOnFinish("初始化成功", 0);
    }
}
