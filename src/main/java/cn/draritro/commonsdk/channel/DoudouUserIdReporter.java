/*
 * Runnable started by DoudouSdkAdapter.reportUserId after a successful login that sends the user
 * id to ChannelManager.reportLogin under the channel name doudou, using the adapter's stored
 * activity.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class DoudouUserIdReporter
  implements Runnable
{
  final DoudouSdkAdapter adapter;
  final String userId;

  DoudouUserIdReporter(DoudouSdkAdapter adapter, String userId)
  {
    this.adapter = adapter;
    this.userId = userId;
  }

  public void run() {
    Looper.prepare();
    ChannelManager.getInstance(this.adapter.activity).reportLogin(this.userId, "doudou");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
