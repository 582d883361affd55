/*
 * Passes the app secret and key to the game center settings base class and handles its forced
 * events: cancelling a forced upgrade ends the whole process, and a forced re-login is only
 * logged.
 */
package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.GameCenterSettings;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class OppoSettings extends GameCenterSettings {
	
	final OppoSdk oppoSdk;

	OppoSettings(OppoSdk oppoSdk, String appSecret, String appKey) {
		super(appSecret, appKey);
		this.oppoSdk=oppoSdk;
	}
	@Override
	public void onForceUpgradeCancel() {
		System.exit(0);
	}

	@Override
	public void onForceReLogin() {
		
		CommonSdkLogger.log("onForceReLogin");
	}

}
