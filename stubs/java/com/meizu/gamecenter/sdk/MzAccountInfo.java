// Stand-in for the Meizu game centre SDK (com.meizu.gamecenter.sdk): only the members the project calls.
package com.meizu.gamecenter.sdk;

public class MzAccountInfo {
	private final String uid;
	private final String name;
	private final String session;

	public MzAccountInfo(String uid, String name, String session) {
		this.uid = uid;
		this.name = name;
		this.session = session;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getSession() {
		return session;
	}
}
