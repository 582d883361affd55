/*
 * Maps Yaowan init result codes to the owner's init callback, passing 0 on success and -1
 * otherwise.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;

class YaowanInitListener extends YWCallBackListener.OnInitCompleteListener{

	private final YaowanSdk owner;

	YaowanInitListener(YaowanSdk owner) {
		super();
		this.owner = owner;
	}

	public void onComplete(int code, String msg) {
		switch (code) {
		case 0: // 程序初始化成功
			owner.callback.initOnFinish("初始化成功", 0);
			break;

		case -3: // 网络异常
			owner.callback.initOnFinish("网络异常", -1);
			break;

		// -101 gets the same generic failure as any unlisted code. Only -3 gets a network-specific
		// message.
		case -101:
			owner.callback.initOnFinish("初始化失败", -1);
			break;

		default:
			owner.callback.initOnFinish("初始化失败", -1);
			
			break;
		}
	}
}
