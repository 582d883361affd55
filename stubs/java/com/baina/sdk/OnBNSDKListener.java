// Stand-in for the BaiNa game SDK (com.baina.sdk): only the members the project calls.
package com.baina.sdk;

import com.baina.sdk.entity.BNSDKOrderResult;

public interface OnBNSDKListener {
	void OnLoginCancel();

	void OnLoginFinish(int nUserId, String szNick, String szToken);

	void OnOrderFinish(int resultCode, BNSDKOrderResult result);

	void OnOrderApply(String szCpOrderNo);

	void OnOrderCancel(String szCpOrderNo);
}
