// Stand-in for the Gfan SDK (com.mappn.sdk): only the members the project calls.
package com.mappn.sdk.uc;

public interface GfanUCCallback {
	public void onError(int error);

	public void onSuccess(User user, int type);
}
