// Stand-in for the Wandoujia game SDK (com.wandoujia.mariosdk): only the members the project calls.
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
	void onLoginFinished(LogoutFinishType type);
}
