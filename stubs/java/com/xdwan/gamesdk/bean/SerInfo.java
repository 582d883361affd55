// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.bean;

public class SerInfo {
	public void setServerId(int serverId) {
	}

	public void setGameRole(String gameRole) {
	}

	public void setRoleLevel(int roleLevel) {
	}
}
