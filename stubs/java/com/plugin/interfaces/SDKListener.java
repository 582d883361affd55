// Stand-in for the Ddle (得乐) SDK's plug-in interface (com.plugin.interfaces): only the members the project calls.
package com.plugin.interfaces;

public interface SDKListener {
	void onFinish(Object result);
}
