/*
 * Carries the parameters of one payment request: amount, product, role and server, callback
 * details, user, client secret, and an isOnlyPay flag. getSin does not return a stored value. Each
 * call computes a digest from the current uid, serverId, serverName, roleId, callbackInfo,
 * callbackURL, timesTamp and clientSecret, so all of those setters must run before the signature
 * is read.
 */
package cn.draritro.sdk.entry;

/*******************************************
 * 
 * @usage 充值接口实体类
 ********************************************/




public class KkkPayInfo {
	
	private String sin; // 签名 sin
	private int amount; // 金额
	private String producId; // 商品ID
	private String callbackInfo; // 扩展参数 需要回调回来
	private int rate; // 比例
	private String roleId;  // 角色id
	private String roleName;   // 角色名称
	private String serverId; // 服务器ID
	private String serverName; // 服务器名称
	private String callbackURL; // 回调URL
	private String timesTamp; // 时间戳
	private String uid; // 用户id
	private String userName; // 用户名
	private String clientSecret; // 客户端 secret
	/**
	 * A boxed Boolean, so it reads as null until setIsOnlyPay is called.
	 */
	private Boolean isOnlyPay;

	public String getUid() {
		return uid;
	}
	public String getTimesTamp() {
		return timesTamp;
	}
	

	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setTimesTamp(String timesTamp) {
		this.timesTamp = timesTamp;
	}
	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setProducId(String producId) {
		this.producId = producId;
	}
	public void setCallbackInfo(String callbackInfo) {
		this.callbackInfo = callbackInfo;
	}	

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRoleId() {
		return roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getServerId() {
		return serverId;
	}
	public String getServerName() {
		return serverName;
	}
	public int getRate() {
		return rate;
	}
	public String getClientSecret() {
		return clientSecret;
	}
	public String getCallbackURL() {
		return callbackURL;
	}
	public int getAmount() {
		return amount;
	}
	public String getProducId() {
		return producId;
	}
	public String getCallbackInfo() {
		return callbackInfo;
	}
	public String getUserName() {
		return userName;
	}
	//生成签名
	private String getRealSign() {
		StringBuffer sb = new StringBuffer();
		sb.append(uid);		//用户ID uid
		sb.append(serverId); 	//serverId
		sb.append(serverName); 	//serverName
		sb.append(roleId); 	//roleId
		sb.append(callbackInfo); 	//callbackInfo
		sb.append(callbackURL); 	//callbackURL
		sb.append(timesTamp); 	//timesTamp
		sb.append(clientSecret); 	//clientSecret
		String sing = cn.draritro.sdk.util.Digest.digest(sb.toString());
		
		return sing;
	}
	/**
	 * Recomputes the digest on every call, so it reflects any setter that ran after an earlier
	 * call.
	 */
	public String getSin() {
		return getRealSign();
	}
	
	public Boolean getIsOnlyPay() {
		return isOnlyPay;
	}
	public void setIsOnlyPay(Boolean isOnlyPay) {
		this.isOnlyPay = isOnlyPay;
	}
}
