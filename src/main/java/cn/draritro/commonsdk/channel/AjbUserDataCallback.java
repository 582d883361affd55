/*
 * Completes the pay flow that starts without cached user data. On success the fetched user is
 * cached statically on the adapter and the charge screen opens. On failure a charge result with
 * the fail status and description goes to the adapter's stored callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.model.GameUserData;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

class AjbUserDataCallback implements GameInterface.GameInitUserDataCallback {
	final AjbSdkAdapter owner;
	final CommonSdkChargeInfo chargeInfo;

	AjbUserDataCallback(AjbSdkAdapter owner, CommonSdkChargeInfo chargeInfo) {
		this.owner = owner;
		this.chargeInfo = chargeInfo;
	}

	@Override
	public void onSeccuss(GameUserData userData) {
		AjbSdkAdapter.gameUser = userData;
		owner.openChargeActivity(chargeInfo);
	}

	@Override
	public void onFail(NetMessage msg) {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = CommonBackChargeInfo.status_fail;
		backChargeInfo.desc = CommonBackChargeInfo.fail;
		owner.callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}
}
