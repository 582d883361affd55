// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.init;

public interface CheckPayCallBackListener {
	void callback(int status);
}
