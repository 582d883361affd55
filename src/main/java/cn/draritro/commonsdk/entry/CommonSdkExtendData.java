/*
 * Plain mutable bean of role and server values that ChannelSdk.submitExtendData receives. Every
 * value is a string, so ids and levels are neither parsed nor checked here.
 */
package cn.draritro.commonsdk.entry;

//角色数据(创建角色,升级,进入服务器)
public class CommonSdkExtendData {
	private String roleId;
	private String roleName;
	private String roleLevel;
	/**
	 * The accessors keep the servce spelling, so callers use getServceId and setServceId.
	 */
	private String servceId;
	private String servceName;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServceId() {
		return servceId;
	}

	public void setServceId(String servceId) {
		this.servceId = servceId;
	}

	public String getServceName() {
		return servceName;
	}

	public void setServceName(String servceName) {
		this.servceName = servceName;
	}
}
