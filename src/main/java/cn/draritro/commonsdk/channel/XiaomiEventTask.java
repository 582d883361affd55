/*
 * Reports a status event for the Xiaomi channel on a worker thread, tagged "mi". It takes the uid
 * from the static account that XiaomiLoginListener stores on a successful login.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class XiaomiEventTask implements Runnable {
  private final int eventType;
  private final XiaomiSdkAdapter adapter;
  
  XiaomiEventTask(XiaomiSdkAdapter adapter, int eventType)
  {
    this.adapter = adapter;
    this.eventType = eventType;
  }
  
  public void run() {
    Looper.prepare();
    ChannelManager.getInstance(this.adapter.activity).reportStatus("" + XiaomiSdkAdapter.accountInfo.getUid(), this.eventType,"mi");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
