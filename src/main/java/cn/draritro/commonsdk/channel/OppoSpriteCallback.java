/*
 * Receives the game center's reply after the floating sprite is shown and ignores both success and
 * failure.
 */
package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.ApiCallback;

class OppoSpriteCallback implements ApiCallback {

	final OppoSdk owner;

	OppoSpriteCallback(OppoSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content, int resultCode) {
	}

	@Override
	public void onFailure(String content, int resultCode) {
	}

}
