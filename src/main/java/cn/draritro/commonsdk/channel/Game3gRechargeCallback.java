/*
 * A non-empty recharge message is ignored; only a null or empty one makes the owner record the
 * charge as unfinished.
 */
package cn.draritro.commonsdk.channel;

import com.jiubang.game2324.RechargeCallBack;

class Game3gRechargeCallback implements RechargeCallBack {
	Game3gRechargeCallback(Game3gSdk sdk) {
		this.owner = sdk;
	}

	public void callback(String msg) {
		if ((null != msg) && (msg.length() > 0)) {
			return;
		}
		this.owner.onChargeUnfinished();
	}

	private final Game3gSdk owner;
}
