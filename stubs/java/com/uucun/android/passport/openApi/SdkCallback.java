// Stand-in for the Uucun passport SDK (com.uucun.android.passport): only the members the project calls.
package com.uucun.android.passport.openApi;

public abstract class SdkCallback {
	public abstract void onResult(boolean isSuccess);
}
