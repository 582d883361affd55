/*
 * Receives the outcome of a settings-intent request from the game SDK's dispatcher and writes the
 * returned string to the common log.
 */
package cn.draritro.commonsdk.channel;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class SettingIntentCallback implements IDispatcherCallback {

	final Qihoo360Sdk owner;

	SettingIntentCallback(Qihoo360Sdk owner) {
		super();
		this.owner = owner;
	}

	public void onFinished(String s) {
		CommonSdkLogger.log("getSettingIntent " + s);
	}
}
