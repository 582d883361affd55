// Stand-in for the Zen game platform SDK (com.zengame): only the members the project calls.
package com.zengame.platform.common;

import com.zengame.platform.exception.ZenException;

public interface RequestListener {
	void onComplete(String result);

	void onError(ZenException error);
}
