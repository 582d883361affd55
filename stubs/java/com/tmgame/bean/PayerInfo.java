// Stand-in for the TianWan (天玩) game SDK (com.tmgame): only the members the project calls.
package com.tmgame.bean;

/**
 * Only cpInfos is read back; stub pay needs it non-empty to succeed.
 */
public class PayerInfo {
	private int serverId;
	private String subject;
	private String unit;
	private String cpInfos;
	private String body;
	private float amount;
	private int times;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setCpInfos(String cpInfos) {
		this.cpInfos = cpInfos;
	}

	public String getCpInfos() {
		return cpInfos;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
