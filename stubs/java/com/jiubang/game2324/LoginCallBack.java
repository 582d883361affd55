// Stand-in for the 3G game centre SDK (com.jiubang.game2324): only the members the project calls.
package com.jiubang.game2324;

public interface LoginCallBack {
	void callback(int code, String userId, String userName);
}
