/*
 * Turns the Downjoy payment dialog's result into a charge report on the adapter. Success shows the
 * returned data as a short toast and then reports status 0, and a payment error reports -2. A
 * generic error is only logged, so the game gets no charge result in that case.
 */
package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

class DanglePaymentCallback extends CallbackListener
{
	final DangleSdkAdapter adapter;

	DanglePaymentCallback(DangleSdkAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onPaymentSuccess(String data)
	{
		Toast.makeText(this.adapter.activity, data, Toast.LENGTH_SHORT).show();
		this.adapter.chargeSucceeded();
	}

	public void onPaymentError(DownjoyError error, String data)
	{
    error.getMErrorCode();
    error.getMErrorMessage();
    this.adapter.chargeUnfinished();
	}

	public void onError(Error error)
	{
		CommonSdkLogger.log("error message ==" + error.getMessage(), "sdk error");
	}
}
