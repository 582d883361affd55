// Stand-in for the Jodo pay SDK (com.jodo.paysdk): only the members the project calls.
package com.jodo.paysdk.interfaces;

public interface InitCallbackListener {
	void onSdkInitFinished(int state, String msg);
}
