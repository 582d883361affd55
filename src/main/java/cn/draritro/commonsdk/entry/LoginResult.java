/*
 * A plain public-field holder for a login outcome: success flag, user id and name.
 */
package cn.draritro.commonsdk.entry;

public class LoginResult {
	/**
	 * 是否是登录成功的
	 */
	public boolean isSuccess;
	/**
	 * 渠道提供的用户的id
	 */
	public String userId;
	/**
	 * 登录后用户的呢称
	 */
	public String userName; 

}
