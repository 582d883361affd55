// Stand-in for Xunlei's Niux mobile game SDK (com.xunlei.niux.mobilegame.sdk): only the members the project calls.
package com.xunlei.niux.mobilegame.sdk.vo;

public class User {
	private final String uid;
	private final String name;

	public User(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}
}
