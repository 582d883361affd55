// Stand-in for the UC game SDK (cn.uc.gamesdk): only the members the project calls.
package cn.uc.gamesdk.info;

/**
 * Carries an order to the pay screen; UCGameSDK.pay reads only its amount and CP transaction
 * number.
 */
public class PaymentInfo {
	private boolean allowContinuousPay;
	private String roleName;
	private String roleId;
	private String notifyUrl;
	private int serverId;
	private String customInfo;
	private float amount;
	private String transactionNumCP;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getTransactionNumCP() {
		return transactionNumCP;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}
}
