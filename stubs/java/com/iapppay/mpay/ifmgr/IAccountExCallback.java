// Stand-in for the iapppay pay SDK (com.iapppay.mpay), used by Coolpad, Qixiazi and Yyhui: only the members the project calls.
package com.iapppay.mpay.ifmgr;

public interface IAccountExCallback {
	void onCallBack(int status, String userName, long userId);
}
