/*
 * Handles the logout started by DangleSdkAdapter.logout and reports every outcome to the game
 * through logoutOnFinish: status 0 on success and -1 on either kind of error.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DangleLogoutListener extends CallbackListener
{
	final DangleSdkAdapter adapter;

	DangleLogoutListener(DangleSdkAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onLogoutSuccess()
	{
		CommonSdkLogger.log("logout ok");
		this.adapter.callBack.logoutOnFinish("注销成功", 0);
	}

	public void onLogoutError(DownjoyError error)
	{
		// Logs the code and the message joined by a bar before failure is reported.
		CommonSdkLogger.log("onLogoutError:" + error.getMErrorCode() + "|" + error.getMErrorMessage());
		this.adapter.callBack.logoutOnFinish("注销失败", -1);
	}

	public void onError(Error error)
	{
		CommonSdkLogger.log("logout " + error.getMessage());
		this.adapter.callBack.logoutOnFinish("注销失败", -1);
	}
}
