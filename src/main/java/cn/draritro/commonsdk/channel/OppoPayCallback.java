/*
 * Turns the game center's fixed-price payment result into a charge report: success reports status
 * 0 and any failure reports status -2, each after printing the raw reply.
 */
package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.ApiCallback;

class OppoPayCallback implements ApiCallback {

	final OppoSdk owner;

	OppoPayCallback(OppoSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content, int resultCode) {
		
		System.out.println("content.."+content+"code="+resultCode);
		owner.notifyChargeSuccess();
	}
	

	@Override
	public void onFailure(String content, int resultCode) {
		System.out.println("content.."+content+"code="+resultCode);
		owner.notifyChargeIncomplete();
	}

}
