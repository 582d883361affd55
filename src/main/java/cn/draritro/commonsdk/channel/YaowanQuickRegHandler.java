/*
 * Starts Yaowan quick registration whenever any message reaches this handler, whatever its
 * contents. The YaowanQuickRegListener it passes reports back through this handler's owner.
 */
package cn.draritro.commonsdk.channel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.yw.platform.YWPlatform;

import cn.draritro.commonsdk.util.CommonSdkLogger;

@SuppressLint("HandlerLeak")
class YaowanQuickRegHandler extends Handler {

	final YaowanSdk owner;

	YaowanQuickRegHandler(YaowanSdk owner) {
		// The no-argument Handler constructor binds to the constructing thread's Looper, so
		// YaowanSdk must be created on a thread that has one.
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			YWPlatform.getInstance().quickReg(owner.activity,
					new YaowanQuickRegListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			CommonSdkLogger.log("" + e.getMessage(), "reg");
		}
	}
}
