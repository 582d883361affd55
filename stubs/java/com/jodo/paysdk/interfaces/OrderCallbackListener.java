// Stand-in for the Jodo pay SDK (com.jodo.paysdk): only the members the project calls.
package com.jodo.paysdk.interfaces;

public interface OrderCallbackListener {
	void onOrderCallback(String paymethod, int status, String msg);
}
