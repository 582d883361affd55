/*
 * Handles the Zhidian session verification reply on the handler's thread. A JSON body whose code
 * is "0400" completes login through LoginHelper and saves the uid. Any other code, or a body
 * missing code or msg or failing to parse, reports -1, and an empty or null reply reports -2.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

class ResultHandler extends Handler {

	final ZhidianSdk owner;

    ResultHandler(ZhidianSdk zhidianSdk) {
		this.owner = zhidianSdk;
    }

    @Override
    public void handleMessage(Message msg) {
		// The reply string is taken from msg.obj whatever the message's what code is.
		String response = (String) msg.obj;

		if (TextUtils.isEmpty(response)) {
	    owner.notifyLoginResult(-2);
		} else {
	    try {
			JSONObject json_state = new JSONObject(response);
			String code = json_state.getString("code");
			String message = json_state.getString("msg");

			CommonSdkLogger.log("code = " + code + "...mssage=" + message);
			// 成功
			if ("0400".equals(code)) {
		    CommonSdkLogger.log("code = " + code);
			LoginHelper.onLoginSuccess(owner.activity, owner.uid, "",
				"y6", owner.callback);
		    owner.saveUid(owner.uid);
			} else {
		    owner.notifyLoginResult(-1);
			}
	    } catch (JSONException e) {
			e.printStackTrace();
		    owner.notifyLoginResult(-1);
	    }
		}
    }

}
