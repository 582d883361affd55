/*
 * Pay callback that YaowanSdk.payNonFixed registers. It forwards the result code to the owner,
 * which reports charge status 0 on success or -2 otherwise.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;

class YaowanPayListener extends YWCallBackListener.OnPayProcessListener {

	final YaowanSdk owner;

	YaowanPayListener(YaowanSdk owner) {
		super();
		this.owner = owner;
	}

	/* 0 和 -105 视为充值流程完成，其他状态码视为未完成 */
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
