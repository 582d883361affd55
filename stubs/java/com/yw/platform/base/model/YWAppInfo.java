// Stand-in for the Yaowan platform SDK (com.yw.platform): only the members the project calls.
package com.yw.platform.base.model;

import android.app.Activity;

public class YWAppInfo {
	private String appId;
	private String appKey;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setCtx(Activity ctx) {
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
