/*
 * Pay callback that YaowanSdk.payFixed registers. It forwards the platform's result code to the
 * owner's notifyPaySuccess or notifyPayFailed, which report status 0 or -2 to the game.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;

class YaowanPayAltListener extends YWCallBackListener.OnPayProcessListener {

	final YaowanSdk owner;

	YaowanPayAltListener(YaowanSdk owner) {
		super();
		this.owner = owner;
	}

	/* 定额支付的回调
	 * 0 和 -105 视为充值流程完成，其他状态码视为未完成 */
	public void finishPayProcess(int type) {
		switch (type) {
		case 0:
		case -105:
			owner.notifyPaySuccess();
			break;
		default:
			owner.notifyPayFailed();

			break;
		}
	}
}
