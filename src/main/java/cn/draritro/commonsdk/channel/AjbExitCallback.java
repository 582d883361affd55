/*
 * Receives the game SDK's exit result as a GameExitCallback and keeps the adapter it was built
 * with; onSeccuss and onFail take no action.
 */
package cn.draritro.commonsdk.channel;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

class AjbExitCallback implements GameInterface.GameExitCallback {
	final AjbSdkAdapter owner;

	AjbExitCallback(AjbSdkAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onSeccuss() {
	}

	@Override
	public void onFail(NetMessage msg) {

	}
}
