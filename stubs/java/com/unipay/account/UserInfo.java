// Stand-in for China Unicom's account SDK (com.unipay.account): only the members the project calls.
package com.unipay.account;

public class UserInfo {
	private final String userId;
	private final String nickname;

	public UserInfo(String userId, String nickname) {
		this.userId = userId;
		this.nickname = nickname;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}
}
