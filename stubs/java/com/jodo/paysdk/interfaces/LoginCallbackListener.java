// Stand-in for the Jodo pay SDK (com.jodo.paysdk): only the members the project calls.
package com.jodo.paysdk.interfaces;

public interface LoginCallbackListener {
	void onLoginCallback(int stateCode, String uid, String session);
}
