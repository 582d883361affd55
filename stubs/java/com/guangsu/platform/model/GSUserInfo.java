// Stand-in for the GS (光速) platform SDK (com.guangsu.platform): only the members the project calls.
package com.guangsu.platform.model;

public class GSUserInfo {
	private final String uid;
	private final String username;

	public GSUserInfo(String uid, String username) {
		this.uid = uid;
		this.username = username;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}
}
