/*
 * Receives the login result for the 3k channel. Code 0 notifies the game through LoginHelper,
 * stores the user id in the static ThreeKSdkAdapter.uid and passes it to submitUid. Any other code
 * goes to notifyLoginResult unchanged.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.sdk.api.LoginCallBack;

class ThreeKLoginViewCallback implements LoginCallBack
{
	final ThreeKSdkAdapter adapter;
	final Activity activity;

	ThreeKLoginViewCallback(ThreeKSdkAdapter adapter, Activity activity)
	{
		this.adapter = adapter;
		this.activity = activity;
	}

	public void callback(int code, String userId, String message, String sign, String extra)
	{
		CommonSdkLogger.log("arg0 " + code + "arg1 " + userId);
		if (code == 0)
		{
			LoginHelper.onLoginSuccess(this.activity, userId, "", "3k", this.adapter.callBack);
			// Set only after LoginHelper.onLoginSuccess returns, so the static uid still holds the
			// earlier value during that call.
			ThreeKSdkAdapter.uid = userId;
			this.adapter.submitUid(userId);
		}
		else
		{
			this.adapter.notifyLoginResult(code);
		}
	}
}
