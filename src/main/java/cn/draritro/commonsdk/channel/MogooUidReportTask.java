/*
 * Sends a login uid report for the Mogoo channel to ChannelManager on a worker thread, using the
 * adapter's stored activity. Because prepare and quit run before loop, the thread ends once the
 * call returns.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class MogooUidReportTask implements Runnable {
  private final String uid;
  private final MogooSdkAdapter adapter;
  
  MogooUidReportTask(MogooSdkAdapter adapter, String uid)
  {
    this.adapter = adapter;
    this.uid = uid;
  }
  
  public void run() {
    Looper.prepare();
    ChannelManager.getInstance(this.adapter.activity).reportLogin(this.uid,"mogoo");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
