// Stand-in for the Pada game SDK (com.pada): only the members the project calls.
package com.pada.gamesdk.sdkinterface;

import com.pada.padasf.sdk.entry.PadaOrderInfo;

public interface IPayCallbackListener {
	void onPadaPaySuccess(PadaOrderInfo orderInfo);

	void onPadaPayFail(int errorCode);
}
