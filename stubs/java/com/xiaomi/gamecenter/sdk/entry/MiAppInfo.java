// Stand-in for the Xiaomi game centre SDK (com.xiaomi.gamecenter.sdk): only the members the project calls.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	String appId;
	String appKey;
	ScreenOrientation orientation;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(ScreenOrientation orientation) {
		this.orientation = orientation;
	}
}
