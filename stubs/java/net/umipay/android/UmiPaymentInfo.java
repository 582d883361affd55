// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
package net.umipay.android;

/**
 * Carries the order that a pay view is opened with, as plain fields set one by one;
 * UmiPaySDKManager.showPayView reads the package-visible tradeno field directly.
 */
public class UmiPaymentInfo {
	private int serviceType;
	private int amount;
	private boolean singlePayMode;
	private int minFee;
	private int payMoney;
	private String desc;
	String tradeno;
	private String roleGrade;
	private String roleId;
	private String roleName;
	private String serverId;
	private String customInfo;

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setSinglePayMode(boolean singlePayMode) {
		this.singlePayMode = singlePayMode;
	}

	public void setMinFee(int minFee) {
		this.minFee = minFee;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}

	public void setRoleGrade(String roleGrade) {
		this.roleGrade = roleGrade;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
}
