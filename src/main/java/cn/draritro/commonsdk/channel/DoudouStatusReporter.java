/*
 * Runnable started by DoudouSdkAdapter.reportStatus that sends the status type with the adapter's
 * uid to ChannelManager. It skips the report while uid is null or empty. The Looper is prepared
 * and quit around the call so the thread ends when it is done.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class DoudouStatusReporter
  implements Runnable
{
  final DoudouSdkAdapter adapter;
  final int type;

  DoudouStatusReporter(DoudouSdkAdapter adapter, int type)
  {
    this.adapter = adapter;
    this.type = type;
  }

  public void run() {
    Looper.prepare();
    if (!TextUtils.isEmpty(this.adapter.uid))
      ChannelManager.getInstance(this.adapter.activity).reportStatus(this.adapter.uid + "", this.type, "doudou");
    Looper.myLooper().quit();
    Looper.loop();
  }
}
