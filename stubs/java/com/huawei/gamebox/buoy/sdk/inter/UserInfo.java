// Stand-in for the Huawei game buoy SDK (com.huawei.gamebox.buoy.sdk): only the members the project calls.
package com.huawei.gamebox.buoy.sdk.inter;

import java.util.HashMap;

public interface UserInfo {
	void dealUserInfo(HashMap userInfo);
}
