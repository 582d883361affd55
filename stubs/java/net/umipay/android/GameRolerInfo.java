// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
package net.umipay.android;

public class GameRolerInfo {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
