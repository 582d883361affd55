// Stand-in for the TianWan (天玩) game SDK (com.tmgame): only the members the project calls.
package com.tmgame.bean;

public class ClientInfo {
	private final String loginName;
	private final String loginKey;

	public ClientInfo(String loginName, String loginKey) {
		this.loginName = loginName;
		this.loginKey = loginKey;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginKey() {
		return loginKey;
	}
}
