// Stand-in for the GS (光速) platform SDK (com.guangsu.platform): only the members the project calls.
package com.guangsu.platform.listener;

import com.guangsu.platform.model.GSOrderInfo;

public interface OnOrderListener {
	void orderCallback(int code, GSOrderInfo orderInfo);
}
