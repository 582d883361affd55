// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
package net.umipay.android;

public class GameUserInfo {
	private final String uid;

	public GameUserInfo(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
