/*
 * Runnable started by DangleSdkAdapter.reportStatus that sends the status type with the static uid
 * to ChannelManager, using the adapter's stored activity. The uid is sent even while it is still
 * null.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class DangleStatusReporter
  implements Runnable
{
  final DangleSdkAdapter adapter;
  final int type;

  DangleStatusReporter(DangleSdkAdapter adapter, int type) {
    this.adapter = adapter;
    this.type = type;
  }

  public void run() {
    Looper.prepare();
    ChannelManager.getInstance(this.adapter.activity).reportStatus(DangleSdkAdapter.uid, this.type, "dangle");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
