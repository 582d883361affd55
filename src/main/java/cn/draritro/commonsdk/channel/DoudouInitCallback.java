/*
 * Receives the result of FHSDK.initialize and maps it onto the game's init callback: code 0
 * reports status 0 and every other code reports -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class DoudouInitCallback implements FHSDK.Callback
{
	final DoudouSdkAdapter adapter;
	final CommonSdkCallBack callBack;

	DoudouInitCallback(DoudouSdkAdapter adapter, CommonSdkCallBack callBack)
	{
		this.adapter = adapter;
		this.callBack = callBack;
	}

	public void callback(int code, String message, Map params)
	{
		// Appending "" logs a null message as "null".
		CommonSdkLogger.log(message + "", "InitSDK...");
		if ("0".equals(code + ""))
			this.callBack.initOnFinish("初始化成功", 0);
		else
			this.callBack.initOnFinish("初始化失败", -1);
	}
}
