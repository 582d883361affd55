// Stand-in for the AnFan (安锋) SDK (com.anfeng.pay): only the members the project calls.
package com.anfeng.pay;

public class AnFanUserInfo {
	private static AnFanUserInfo instance;
	String privateKey;

	public static synchronized AnFanUserInfo getInstance() {
		if (instance == null) {
			instance = new AnFanUserInfo();
		}
		return instance;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
