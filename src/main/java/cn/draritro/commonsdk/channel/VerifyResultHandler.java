/*
 * Runs on the handler's thread and turns the session-verification response into a login result for
 * the owning adapter.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.draritro.commonsdk.util.LoginHelper;

class VerifyResultHandler extends Handler {

	final JodoSdkAdapter owner;

    VerifyResultHandler(JodoSdkAdapter jodoSdkAdapter) {
		this.owner = jodoSdkAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
		String response = (String) msg.obj;
		// A null or empty body, as after a network error, reports login failure with -1.
		if (TextUtils.isEmpty(response)) {
	    	// 网络异常
	    	owner.notifyLoginFailed(-1);
		} else {
	    try {
			JSONObject jsObj = new JSONObject(response);
			JSONObject state = jsObj.optJSONObject("state");
			// If the JSON has no state object or fails to parse, neither success nor failure is
			// reported.
			if (state != null) {
		    	String message = state.optString("msg");
		    	// 登录成功
		    	if (state.optInt("code") == 0) {
					LoginHelper.onLoginSuccess(owner.activity, owner.userId, "",
						"jodo", owner.callback);
		    	} else {
		    		// 登录失败
			    	owner.notifyLoginFailed(-1);
		    	}
			}
	    } catch (JSONException e) {
			e.printStackTrace();
	    }
		}
    }

}
