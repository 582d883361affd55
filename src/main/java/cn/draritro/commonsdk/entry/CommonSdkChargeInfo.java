/*
 * Serializable holder for one payment request that the game passes to a channel adapter. It
 * carries the amount, the coin rate, the product, the order id and pass-through data, the server
 * and role details, and channel-specific fields. It has no logic. Every field except callbackURL
 * has a getter and a setter; callbackURL has only a getter.
 */
package cn.draritro.commonsdk.entry;

import java.io.Serializable;

//充值参数
public class CommonSdkChargeInfo implements Serializable {
	/**
	 * Java serialization compares this value, so changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// 金额(分)
	private int amount;
	// 1元兑换的游戏币数量
	private int rate;
	private String productId;
	private String productName;
	// 平台订单号
	private String orderId;
	// 游戏透传参数
	private String callBackInfo;
	private String callbackURL;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vipLevel;
	/**
	 * Kept as text like the level fields, so nothing here parses or checks it as a number.
	 */
	private String lastMoney;
	private String sociaty;
	private String uid;
	private String vivoSign;
	private boolean onlyNeedPay;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * rate is coins per yuan and amount is in fen. So an amount of 600 with a rate of 10 is 6
	 * yuan, which buys 60 coins.
	 */
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * ChannelSdk.pay expects chargeInfo to already carry the order id, so this is set before pay
	 * is called.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public void setCallBackInfo(String callBackInfo) {
		this.callBackInfo = callBackInfo;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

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

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getLastMoney() {
		return lastMoney;
	}

	public void setLastMoney(String lastMoney) {
		this.lastMoney = lastMoney;
	}

	public String getSociaty() {
		return sociaty;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVivoSign() {
		return vivoSign;
	}

	public void setVivoSign(String vivoSign) {
		this.vivoSign = vivoSign;
	}

	public boolean isOnlyNeedPay() {
		return onlyNeedPay;
	}

	public void setOnlyNeedPay(boolean onlyNeedPay) {
		this.onlyNeedPay = onlyNeedPay;
	}
}
