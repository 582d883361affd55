// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.bean;

public class PaymentInfo {
	private int serverId;
	private String gameRole;
	private int roleLevel;
	private String extraInfo;
	private String amount;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setGameRole(String gameRole) {
		this.gameRole = gameRole;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}
}
