/*
 * Recharge callback for large 3g payments that only logs the message: once always, and again when
 * it holds more than one character.
 */
package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.jiubang.game2324.RechargeCallBack;

class Game3gRechargeLogCallback implements RechargeCallBack {
	Game3gRechargeLogCallback(Game3gSdk sdk) {
		this.owner = sdk;
	}
	public void callback(String msg) {
		CommonSdkLogger.log(msg);
		if (!TextUtils.isEmpty(msg)
				&& msg.length() > 1) {
			CommonSdkLogger.log(msg);
		}
	}

	private final Game3gSdk owner;
}
