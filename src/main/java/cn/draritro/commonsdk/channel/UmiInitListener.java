/*
 * Forwards the Umi SDK's initialization result to the given callback, turning a zero code into
 * success and any other code into failure with the SDK's message appended.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import net.umipay.android.interfaces.InitCallbackListener;

class UmiInitListener implements InitCallbackListener {

	final UmiSdk owner;
	final CommonSdkCallBack callback;

	UmiInitListener(UmiSdk owner, CommonSdkCallBack callBack) {
		this.owner = owner;
		this.callback = callBack;
	}

	@Override
	public void onSdkInitFinished(int code, String message)	{
		if(code == 0) {
			callback.initOnFinish("初始化成功", 0);
		} else {
			callback.initOnFinish("初始化失败"+message, -1);
		}

	}
	}
