// Stand-in for the Jodo pay SDK (com.jodo.paysdk): only the members the project calls.
package com.jodo.paysdk.interfaces;

public interface RoleLoadedCallbackListener {
	void onRoleLoadedFinished(int status, String result);
}
