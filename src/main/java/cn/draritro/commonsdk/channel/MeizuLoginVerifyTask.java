/*
 * Checks a Meizu login with the server on a background thread, passing the uid, app id and
 * session. A reply whose "code" is 200 completes the login through LoginHelper and reports it.
 * Anything else reports failure to the game.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

import org.json.JSONObject;

class MeizuLoginVerifyTask implements Runnable{
    final MeizuPlatform owner;

    MeizuLoginVerifyTask(MeizuPlatform sdk) {
        this.owner = sdk;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            ChannelManager manager = ChannelManager.getInstance(owner.activity);
            JSONObject loginJson = new JSONObject(manager.requestLoginVerify(MeizuPlatform.userId,owner.appId,owner.session, "mz"));
            CommonSdkLogger.log("登陆json--" + loginJson.toString());
            if (loginJson.getInt("code") == 200) {
                CommonSdkLogger.log("uid--" + MeizuPlatform.userId);
                LoginHelper.onLoginSuccess(owner.activity, MeizuPlatform.userId, "", "mz", owner.callback);
                // The user id itself is sent as the login token.
                owner.submitLoginToken(MeizuPlatform.userId);
            } else {
                owner.notifyLoginFailed();
            }
        } catch (Exception e) {
            CommonSdkLogger.log("登陆参数解析出错");
            owner.notifyLoginFailed();
            e.printStackTrace();
        }
        
        Looper.myLooper().quit();
        Looper.loop();
    }

}
