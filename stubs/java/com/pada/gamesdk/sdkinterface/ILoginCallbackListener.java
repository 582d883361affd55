// Stand-in for the Pada game SDK (com.pada): only the members the project calls.
package com.pada.gamesdk.sdkinterface;

public interface ILoginCallbackListener {
	void onPadaLoginSuccess();

	void onPadaLoginFail(int errorCode);
}
