// Stand-in for the Huawei game buoy SDK (com.huawei.gamebox.buoy.sdk): only the members the project calls.
package com.huawei.gamebox.buoy.sdk;

public class InitParams {
	public final String appId;
	final String cpId;
	final String privateKey;
	public final IGameCallBack callBack;

	public InitParams(String appId, String cpId, String privateKey, IGameCallBack callBack) {
		this.appId = appId;
		this.cpId = cpId;
		this.privateKey = privateKey;
		this.callBack = callBack;
	}
}
