// Stand-in for the Uucun passport SDK (com.uucun.android.passport): the user that SdkOpenApi.getUserInfo returns.
package com.uucun.android.passport.openApi;

public class SdkUserInfo {
	public String uuptid;
	public String nickName;

	public SdkUserInfo(String uuptid, String nickName) {
		this.uuptid = uuptid;
		this.nickName = nickName;
	}
}
