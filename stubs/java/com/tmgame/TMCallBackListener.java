// Stand-in for the TianWan (天玩) game SDK (com.tmgame): only the members the project calls.
package com.tmgame;

public interface TMCallBackListener {
	void callback(int statuscode, String msg);
}
