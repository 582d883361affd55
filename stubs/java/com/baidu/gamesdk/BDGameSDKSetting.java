// Stand-in for the Baidu game SDK (com.baidu.gamesdk, com.baidu.platformsdk): only the members the project calls.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
	public enum Domain {
		DEBUG, RELEASE
	}

	public enum Orientation {
		LANDSCAPE, PORTRAIT
	}

	private int appId;
	private String appKey;
	private Domain domain;
	private Orientation orientation;

	public int getAppID() {
		return appId;
	}

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
}
