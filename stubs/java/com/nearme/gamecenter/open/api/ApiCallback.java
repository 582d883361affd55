// Stand-in for the OPPO game centre SDK (com.nearme.gamecenter.open.api): only the members the project calls.
package com.nearme.gamecenter.open.api;

public interface ApiCallback {
	void onSuccess(String content, int resultCode);

	void onFailure(String content, int resultCode);
}
