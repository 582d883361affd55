/*
 * Handles the logout started by DangleSdkAdapter.relogin. A successful logout calls adapter.login
 * with the login info kept from relogin. A logout failure is only logged and a generic error is
 * ignored, so neither reaches the game callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DangleLogoutCallback extends CallbackListener
{
	final DangleSdkAdapter adapter;
	final CommonSdkLoginInfo info;

	DangleLogoutCallback(DangleSdkAdapter adapter, CommonSdkLoginInfo info)
	{
		this.adapter = adapter;
		this.info = info;
	}

	public void onLogoutSuccess()
	{
		// Uses the activity last stored on the adapter, because no activity is passed to this
		// callback.
		this.adapter.login(this.adapter.activity, this.info);
	}

	public void onLogoutError(DownjoyError error)
	{
    error.getMErrorCode();
    String errorMsg = error.getMErrorMessage();
		CommonSdkLogger.log("logout errorMsg=" + errorMsg, "logout");
	}

	public void onError(Error error)
	{
	}
}
