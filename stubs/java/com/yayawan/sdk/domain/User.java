// Stand-in for the Yayawan game SDK (com.yayawan.sdk): only the members the project calls.
package com.yayawan.sdk.domain;

public class User {
	public long uid;
	public String userName;
	public String token;

	public User(long uid, String userName, String token) {
		this.uid = uid;
		this.userName = userName;
		this.token = token;
	}
}
