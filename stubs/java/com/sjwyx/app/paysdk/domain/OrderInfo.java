// Stand-in for the Syzj (实游之家) pay SDK (com.sjwyx.app.paysdk): only the members the project calls.
package com.sjwyx.app.paysdk.domain;

/**
 * Order fields are only stored: no getters exist, and this stub's PaySdk.pay answers without
 * reading the order.
 */
public class OrderInfo {
	private int cpId;
	private int gameId;
	private int channelId;
	private String cpSecretKey;
	private String serverId;
	private String roleId;
	private String notifyUrl;
	private String cpExtInfo;
	private String gameEdition;
	private boolean quota;
	private int topupMoney;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setCpSecretKey(String cpSecretKey) {
		this.cpSecretKey = cpSecretKey;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setCpExtInfo(String cpExtInfo) {
		this.cpExtInfo = cpExtInfo;
	}

	public void setGameEdition(String gameEdition) {
		this.gameEdition = gameEdition;
	}

	public void setQuota(boolean quota) {
		this.quota = quota;
	}

	public void setTopupMoney(int topupMoney) {
		this.topupMoney = topupMoney;
	}
}
