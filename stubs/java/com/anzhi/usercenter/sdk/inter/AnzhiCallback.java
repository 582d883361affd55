// Stand-in for the Anzhi user centre SDK (com.anzhi.usercenter.sdk): only the members the project calls.
package com.anzhi.usercenter.sdk.inter;

import com.anzhi.usercenter.sdk.item.CPInfo;

public interface AnzhiCallback {
	void onCallback(CPInfo cpInfo, String result);
}
