// Stand-in for the Huawei game buoy SDK (com.huawei.gamebox.buoy.sdk): only the members the project calls.
package com.huawei.gamebox.buoy.sdk;

public interface IGameCallBack {
	void onInitFailed(int code);

	void onInitStarted();

	void onInitSuccessed();

	void onHidenFailed(int code);

	void onHidenSuccessed();

	void onShowFailed(int code);

	void onShowSuccssed();

	void onUpdateCheckFinished(UpdateInfo updateInfo);

	void onUpdateError(int code);

	void onDestoryed();

	void onValidFail();
}
