/*
 * Runnable started by DangleSdkAdapter.reportUserId after a successful login. It sends the given
 * user id to ChannelManager.reportLogin under the channel name dangle, inside a Looper that is
 * quit before loop(), so the thread ends right after.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class DangleUserIdReporter implements Runnable
{
	final DangleSdkAdapter adapter;
	final String userId;

	DangleUserIdReporter(DangleSdkAdapter adapter, String userId)
	{
		this.adapter = adapter;
		this.userId = userId;
	}

	public void run()
	{
		Looper.prepare();
		ChannelManager.getInstance(this.adapter.activity).reportLogin(this.userId, "dangle");
		Looper.myLooper().quit();
		Looper.loop();
	}
}
