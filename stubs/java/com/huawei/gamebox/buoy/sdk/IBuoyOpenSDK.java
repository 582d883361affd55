// Stand-in for the Huawei game buoy SDK (com.huawei.gamebox.buoy.sdk): only the members the project calls.
package com.huawei.gamebox.buoy.sdk;

import android.app.Activity;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;

public interface IBuoyOpenSDK {
	void setShowType(int showType);

	void init(Activity activity, InitParams params);

	void showSmallWindow(Activity activity);

	void hideSmallWindow(Activity activity);

	void hideBigWindow(Activity activity);

	void destroy(Activity activity);

	boolean onUserInfo(String userInfo, UserInfo callBack, Activity activity);
}
