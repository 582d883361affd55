/*
 * Runnable started by DoudouSdkAdapter.submitExtendData that sends extend data to ChannelManager.
 * The play time it sends is the whole seconds since the last login(). It sends only when the
 * adapter holds a non-empty uid and the data is not null.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DoudouExtendDataReporter
  implements Runnable
{
  final DoudouSdkAdapter adapter;
  final CommonSdkExtendData data;
  final Activity activity;

  DoudouExtendDataReporter(DoudouSdkAdapter adapter, CommonSdkExtendData data, Activity activity)
  {
    this.adapter = adapter;
    this.data = data;
    this.activity = activity;
  }

  public void run() {
    Looper.prepare();
    long now = System.currentTimeMillis();
    // Example: 125,400 ms since login sends "125"; before any login, loginTime is 0.
    long elapsed = now - DoudouSdkAdapter.loginTime;
    if ((!TextUtils.isEmpty(this.adapter.uid)) && (this.data != null))
      ChannelManager.getInstance(this.activity).submitExtendData(this.adapter.uid, this.data, elapsed / 1000L + "", "doudou");
    // Runs whether or not the data was sent.
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
