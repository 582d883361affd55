/*
 * Serializable record of the signed-in user's state: identity, credentials, balance, an auto-login
 * flag, timestamps, key, sign, mobile and token. All are public fields, and toString is the only
 * logic.
 */
package cn.draritro.sdk.entry;

import java.io.Serializable;

/**
 * 用户数据存储session主要面向用户操作
 */
public class UserSession implements Serializable {
	/** 当前登录用户的ID */
	public int sessionId;
	/** 当前登录用户的用户名 */
	public String userName;
	/** 当前登录用户的密码 */
	public String password;
	/** 当前登录用户的邮箱 */
	public String email;
	/** 当前登录用户的余额 */
	public double money;
	/** 自动登录标记 */
	public int autoLogin;
	/** 当前登录用户的登录时间戳 */
	public String timestamp;
	/** 用户秘钥 */
	public String key;
	/** 用户签名 */
	public String sign;
	/** 用户登陆的时间 */
	public long lastLoginTime;
	/** 用户绑定的手机号 */
	public String mobile;
	/** 用户token */
	public String token;
	/** 用户修改的新密码缓存 **/
	public String newPassword;

	/**
	 * Lists every field except token.
	 */
	@Override
	public String toString() {
		return "Session [sessionId=" + sessionId + ", userName=" + userName
				+ ", password=" + password + ", email=" + email + ", money="
				+ money + ", autoLogin=" + autoLogin + ", timestamp="
				+ timestamp + ", key=" + key + ", sign=" + sign
				+ ", lastLoginTime=" + lastLoginTime + ", newPassword="
				+ newPassword + ", mobile=" + mobile + "]";
	}

}
