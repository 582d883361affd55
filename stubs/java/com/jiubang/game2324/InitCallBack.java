// Stand-in for the 3G game centre SDK (com.jiubang.game2324): only the members the project calls.
package com.jiubang.game2324;

public interface InitCallBack {
	void callback(int code);
}
