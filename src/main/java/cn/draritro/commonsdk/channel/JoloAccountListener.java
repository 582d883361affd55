/*
 * Handles the Jolo account result registered in JoloChannel.init. On RESULT_OK with data it copies
 * name, id, session and both signature extras into a JoloUserInfo and publishes it as the static
 * JoloChannel.currentUser, which orders, payments and reports read. A non-empty id then goes to
 * LoginHelper, while any other result code or missing data reports login failure.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.jolo.account.Jolo;

class JoloAccountListener implements Jolo.onAccountResult {
    final JoloChannel channel;

    JoloAccountListener(JoloChannel channel) {
        this.channel = channel;
    }

    public void onAccount(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String userName = data.getStringExtra("user_name");
            String userID = data.getStringExtra("user_id");
            String userSession = data.getStringExtra("user_session");
            String gameSignature = data.getStringExtra("game_signature");
            String account = data.getStringExtra("signature_string");
            JoloUserInfo userInfo = new JoloUserInfo();
            userInfo.setUserName(userName);
            userInfo.setSession(userSession);
            userInfo.setUserId(userID);
            userInfo.setAccountSign(gameSignature);
            userInfo.setAccount(account);
            // Set before the id check, so even an empty user id replaces the previous user.
            JoloChannel.currentUser = userInfo;
            CommonSdkLogger.log("test", "onAccount account received");
            CommonSdkLogger.log("test", "onAccount account_sign received");
            if(!TextUtils.isEmpty(userID)) {
                LoginHelper.onLoginSuccess(channel.activity, userID + "",
                        userName + "", "jolo", channel.callback);
            }
        } else {
            channel.onLoginFailed();
        }
    }
}
