// Stand-in for the GS (光速) platform SDK (com.guangsu.platform): only the members the project calls.
package com.guangsu.platform.listener;

import com.guangsu.platform.model.GSUserInfo;

public interface OnLoginListener {
	void loginCallback(int code, GSUserInfo userInfo);
}
