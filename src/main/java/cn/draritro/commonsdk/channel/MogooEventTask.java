/*
 * Reports a status event for the Mogoo channel on a worker thread started by
 * MogooSdkAdapter.reportStatus. It sends the adapter's static uid and the event type to
 * ChannelManager under "mogoo", then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MogooEventTask implements Runnable {
  private final int eventType;
  private final MogooSdkAdapter adapter;
  
  MogooEventTask(MogooSdkAdapter adapter, int eventType)
  {
    this.adapter = adapter;
    this.eventType = eventType;
  }
  
  public void run() {
    // prepare gives this worker thread a Looper; because quit runs before loop, loop returns at
    // once and the thread ends.
    Looper.prepare();
    ChannelManager.getInstance(this.adapter.activity).reportStatus(MogooSdkAdapter.uid, this.eventType,"mogoo");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
