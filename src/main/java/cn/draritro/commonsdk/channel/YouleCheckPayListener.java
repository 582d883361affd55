/*
 * Handles the result of a follow-up payment check, reporting success or failure to the YouleSdk
 * owner reached through the wrapped pay listener; other statuses are ignored.
 */
package cn.draritro.commonsdk.channel;

import com.xdwan.gamesdk.init.CheckPayCallBackListener;

class YouleCheckPayListener implements CheckPayCallBackListener {

	final YoulePayListener payListener;

	YouleCheckPayListener(YoulePayListener payListener) {
		this.payListener = payListener;
	}

	@Override
	public void callback(int status) {
		switch (status) {
		case 13:// 成功
			payListener.owner.notifyChargeSuccess();
			break;
		case 15:// 失败
			payListener.owner.notifyChargeFailed();
			break;
		default:
			break;
		}
	}

}
