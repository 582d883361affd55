// Stand-in for the Xiaomi game centre SDK (com.xiaomi.gamecenter.sdk): only the members the project calls.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	private final long uid;
	private final String nikename;

	public MiAccountInfo(long uid, String nikename) {
		this.uid = uid;
		this.nikename = nikename;
	}

	public long getUid() {
		return uid;
	}

	public String getNikename() {
		return nikename;
	}
}
