// Stand-in for the TianWan (天玩) game SDK (com.tmgame): only the members the project calls.
package com.tmgame.bean;

public class GameParamInfo {
	private String cpId;
	private String appId;

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getCpId() {
		return cpId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}
}
