// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.bean;

public class PaymentInfo {
	private String amount;

	public void setServerId(int serverId) {
	}

	public void setGameRole(String gameRole) {
	}

	public void setRoleLevel(int roleLevel) {
	}

	public void setExtraInfo(String extraInfo) {
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}
}
