// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.init;

import com.xdwan.gamesdk.bean.OrderInfo;

public interface PayCallBackListener {
	void callback(int status, OrderInfo orderInfo);
}
