/*
 * Plain mutable holder for one charge request: every field is public and set directly, with no
 * validation and no defaults beyond Java's zero, false and null.
 */
package cn.draritro.sdk.entry;

/**
 * 充值请求信息
 */
public class ChargeInfo {
	public String fromId;
	public String gameId;
	public String uid;
	/** 充值金额（元），界面选定或输入 */
	public int amount;
	/** 充值卡面值（元） */
	public int faceValue;
	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public String productName;
	public String productDesc;
	public String extInfo;
	public String notifyUrl;
	public String timestamp;
	public String sign;
	public String userName;
	public boolean isTenpay;
	/** 充值卡类型 SZX/UNICOM/TELECOM */
	public String cardType;
	public String cardNumber;
	public String cardPassword;
	public boolean useYeepay;
}
