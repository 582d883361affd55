/*
 * Reacts to a Zen logout request: on completion it clears the owning ZenSdk's user id and hands
 * the response to its login-result handler.
 */
package cn.draritro.commonsdk.channel;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

class ZenLogoutListener implements RequestListener {
	final ZenSdk sdk;
	ZenLogoutListener(ZenSdk sdk) {
		this.sdk = sdk;
    }
	@Override
	public void onComplete(String arg0) {
		// Cleared first, so handleLoginResult already runs with an empty user id.
		sdk.userId = "";
		sdk.handleLoginResult(arg0);
	}

	@Override
	public void onError(ZenException arg0) {
		// do nothing
	}

}
