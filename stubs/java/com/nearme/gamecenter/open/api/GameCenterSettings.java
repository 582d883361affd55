// Stand-in for the OPPO game centre SDK (com.nearme.gamecenter.open.api): only the members the project calls.
package com.nearme.gamecenter.open.api;

public abstract class GameCenterSettings {
	public static boolean isOritationPort;
	public static boolean isDebugModel;
	public static boolean proInnerSwitcher;

	final String appSecret;
	final String appKey;

	public GameCenterSettings(String appSecret, String appKey) {
		this.appSecret = appSecret;
		this.appKey = appKey;
	}

	public abstract void onForceUpgradeCancel();

	public abstract void onForceReLogin();
}
