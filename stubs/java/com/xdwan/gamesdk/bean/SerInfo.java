// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.bean;

public class SerInfo {
	private int serverId;
	private String gameRole;
	private int roleLevel;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setGameRole(String gameRole) {
		this.gameRole = gameRole;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
}
