/*
 * Turns the payment SDK's init result into a common callback: state 0 reports success with code 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.jodo.paysdk.interfaces.InitCallbackListener;

class InitCallbackAdapter implements InitCallbackListener {

    final JodoSdkAdapter owner;
    final CommonSdkCallBack callback;

    InitCallbackAdapter(JodoSdkAdapter jodoSdkAdapter,
	    CommonSdkCallBack callback) {
		this.owner = jodoSdkAdapter;
	this.callback = callback;
    }

    @Override
    public void onSdkInitFinished(int state, String msg) {

	if (state == 0) {
	    // 初始化成功
	    callback.initOnFinish("初始化成功", 0);
	} else {
	    // Any nonzero state, for example 1 or -2, is reported as -1 with the failure text.
	    callback.initOnFinish("初始化失败", -1);
	}
    }
}
