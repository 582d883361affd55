/*
 * Background job that exchanges a Coolpad auth code for an openid through
 * ChannelManager.requestOpenId. On success it stores the reply in channel.loginJson and the openid
 * in CoolpadChannel.openId, then reports the login through LoginHelper. The thread gets a Looper
 * while this runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CoolpadTokenTask implements Runnable {
    final String authCode;
    final CoolpadChannel channel;

    CoolpadTokenTask(CoolpadChannel channel, String authCode) {
        this.channel = channel;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String getOpenidResult = ChannelManager.getInstance(channel.activity).requestOpenId(authCode, channel.appId);
            JSONObject loginJsonObject = new JSONObject(getOpenidResult);
            // loginJson is set before openid is read, so a reply without openid still leaves
            // loginJson filled while openId keeps its old value.
            channel.loginJson = loginJsonObject.toString();
            CoolpadChannel.openId = loginJsonObject.getString("openid");
            // The openid fills both positions where DdleLoginListener passes a user id and a user
            // name.
            LoginHelper.onLoginSuccess(channel.activity, loginJsonObject.getString("openid"), loginJsonObject.getString("openid"), "coolpad",
                    channel.callBack);
        } catch (JSONException e) {
            // A reply that is not JSON, or has no openid, is only printed; no login result reaches
            // the callback.
            e.printStackTrace();
        }

        Looper.myLooper().quit();
        Looper.loop();
    }
}
