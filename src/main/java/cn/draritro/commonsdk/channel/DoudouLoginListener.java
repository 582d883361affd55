/*
 * Handles the FHSDK login result. Code 0 stores the user id and ticket on the adapter, notifies
 * the game through LoginHelper and reports the login on a worker thread. Code -10869608 ends the
 * login with status -1 and -100 with status 2, and any other code gives the game no login result.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class DoudouLoginListener implements FHSDK.Callback
{
	final DoudouSdkAdapter adapter;

	DoudouLoginListener(DoudouSdkAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void callback(int code, String message, Map params)
	{
		CommonSdkLogger.log(message + "", "Login message");
		if ("0".equals(code + ""))
		{
			CommonSdkLogger.log("userid=" + (String)params.get("userid"));
			CommonSdkLogger.log("ticket=" + (String)params.get("ticket"));
			// Appending "" turns a missing userid into the string "null", which TextUtils.isEmpty
			// counts as present in createOrder and the reporters.
			this.adapter.uid = ((String)params.get("userid") + "");
			this.adapter.ticket = ((String)params.get("ticket") + "");
			LoginHelper.onLoginSuccess(this.adapter.activity, this.adapter.uid, "", "doudou", this.adapter.callBack);
			this.adapter.reportUserId(this.adapter.uid);
		}

		if ("-10869608".equals(code + "")) {
			this.adapter.loginFinished(-1);
		}
		if ("-100".equals(code + ""))
			this.adapter.loginFinished(2);
	}
}
