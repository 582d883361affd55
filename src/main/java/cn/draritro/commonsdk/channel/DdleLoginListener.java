/*
 * Handles a successful Ddle login. It parses the SDK's user JSON into the channel's appId, static
 * gameUserId and userName, reports success through LoginHelper, and then uploads the game user id.
 * A parse failure reports -1 instead.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

class DdleLoginListener implements SDKListener {
    final DdleChannel channel;

    DdleLoginListener(DdleChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onFinish(Object obj) {
        try {
            CommonSdkLogger.log("登陆json---" + obj.toString());
            // Parsing uses the object's toString, so obj must not be null.
            JSONObject userInfo = new JSONObject(obj.toString());
            // getString throws JSONException when a key is missing, so each null check passes
            // whenever it is reached. A missing key goes to the catch branch, and any fields
            // assigned before it keep their new values.
            if (userInfo.getString("appid") != null) {
                channel.appId = userInfo.getString("appid");
            }
            if (userInfo.getString("gameuserid") != null) {
                DdleChannel.gameUserId = userInfo.getString("gameuserid");
            }
            if (userInfo.getString("username") != null) {
                channel.userName = userInfo.getString("username");
            }

            CommonSdkLogger.log("登陆json---" + userInfo);
            // Success is reported before the upload thread starts; the upload sends only the game
            // user id, not the full JSON.
            LoginHelper.onLoginSuccess(channel.activity, DdleChannel.gameUserId, channel.userName, "ddle", channel.callBack);
            channel.uploadLogin(DdleChannel.gameUserId);

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply, or one missing any of the three keys, is reported as status -1.
            LoginHelper.notifyLoginResult(channel.activity, channel.callBack, -1);
        }

    }
}
