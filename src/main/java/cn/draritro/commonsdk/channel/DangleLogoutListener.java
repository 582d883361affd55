package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.Logger2;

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
		Logger2.log("logout ok");
		this.adapter.callBack.logoutOnFinish("注销成功", 0);
	}

	public void onLogoutError(DownjoyError error)
	{
		Logger2.log("onLogoutError:" + error.getMErrorCode() + "|" + error.getMErrorMessage());
		this.adapter.callBack.logoutOnFinish("注销失败", -1);
	}

	public void onError(Error error)
	{
		Logger2.log("logout " + error.getMessage());
		this.adapter.callBack.logoutOnFinish("注销失败", -1);
	}
}
