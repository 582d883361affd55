// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
package com.mogoo.appserver;

public interface MGCallbackListener {
	public void callback(int code, String desc);
}
