/*
 * Receives the game center's reply to an extended role-info submission and ignores both success
 * and failure.
 */
package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.ApiCallback;

class OppoExtendCallback implements ApiCallback {

	final OppoSdk owner;

	OppoExtendCallback(OppoSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content, int resultCode) {
	}

	@Override
	public void onFailure(String content, int resultCode) {
	}

}
