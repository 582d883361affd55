// Stand-in for the GS (光速) platform SDK (com.guangsu.platform): only the members the project calls.
package com.guangsu.platform.model;

public class GSAppInfo {
	private String appId;

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
