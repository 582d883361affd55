/*
 * Receives the Downjoy login dialog's results and passes them to the adapter's game callback. On
 * success it stores the member id in the static DangleSdkAdapter.uid, which createOrder and the
 * reporters read. It then tells LoginHelper and reports the login on a worker thread.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DangleLoginCallback extends CallbackListener
{
	final DangleSdkAdapter adapter;

	DangleLoginCallback(DangleSdkAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onLoginSuccess(Bundle bundle)
	{
		super.onLoginSuccess(bundle);
		String mid = bundle.getString("dj_mid");
		String username = bundle.getString("dj_username");
		String token = bundle.getString("dj_token");
		DangleSdkAdapter.uid = mid;
		LoginHelper.onLoginSuccess(this.adapter.activity, mid, username, "dangle", this.adapter.callBack);
		this.adapter.reportUserId(mid);
	}

	public void onLoginError(DownjoyError error)
	{
		super.onLoginError(error);
		this.adapter.loginFailed();
	}

	/**
	 * Only logged; the game callback gets no login result in this case.
	 */
	public void onError(Error error)
	{
		super.onError(error);
		CommonSdkLogger.log("error message ==" + error.getMessage(), "sdk error");
	}

	public void onSwitchAccountAndRestart()
	{
		super.onSwitchAccountAndRestart();
		// Reports status 0 through ReloginOnFinish when the SDK signals an account switch.
		this.adapter.callBack.ReloginOnFinish("浮标切换账号", 0);
	}
}
