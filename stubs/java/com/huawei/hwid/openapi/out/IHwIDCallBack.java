// Stand-in for the Huawei ID SDK (com.huawei.hwid.openapi): only the members the project calls.
package com.huawei.hwid.openapi.out;

public interface IHwIDCallBack {
	void onUserInfo(String userInfo);
}
