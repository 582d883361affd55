// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
package net.umipay.android;

public class GameParamInfo {
	String appId;
	String appSecret;
	private boolean testMode;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}
}
