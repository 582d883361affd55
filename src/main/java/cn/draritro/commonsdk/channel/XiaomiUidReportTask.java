/*
 * Sends the logged-in Xiaomi uid to ChannelManager as a login report tagged "mi" on a worker
 * thread, using the adapter's stored activity.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class XiaomiUidReportTask implements Runnable {
  private final XiaomiSdkAdapter adapter;
  private final String uid;
  
  XiaomiUidReportTask(XiaomiSdkAdapter adapter, String uid)
  {
    this.adapter = adapter;
    this.uid = uid;
  }
  
  public void run() {
    Looper.prepare();
    ChannelManager.getInstance(this.adapter.activity).reportLogin(this.uid,"mi");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
