/*
 * Runs on a worker thread started by DangleSdkAdapter.submitExtendData and sends the game's extend
 * data to ChannelManager. It uses the static uid and sends, as a string, the whole seconds since
 * the last login() call.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DangleExtendDataReporter
  implements Runnable
{
  final DangleSdkAdapter adapter;
  final Activity activity;
  final CommonSdkExtendData data;

  DangleExtendDataReporter(DangleSdkAdapter adapter, Activity activity, CommonSdkExtendData data)
  {
    this.adapter = adapter;
    this.activity = activity;
    this.data = data;
  }

  public void run() {
    // Gives this worker thread a Looper for the call below; quit() comes before loop(), so loop()
    // returns at once and the thread can finish.
    Looper.prepare();
    long now = System.currentTimeMillis();
    // Example: a login at 1,000,000 ms and a submit at 1,090,500 ms give 90,500 ms, sent as "90".
    // Before any login, loginTime is 0.
    long elapsed = now - DangleSdkAdapter.loginTime;
    ChannelManager.getInstance(this.activity).submitExtendData(DangleSdkAdapter.uid, this.data, elapsed / 1000L + "", "dangle");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
