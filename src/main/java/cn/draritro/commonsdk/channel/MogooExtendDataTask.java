/*
 * Submits game extend data for the Mogoo channel on a worker thread. It passes the adapter's
 * static uid and the whole seconds since its static loginTime to ChannelManager under "mogoo",
 * then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MogooExtendDataTask implements Runnable {
  private final Activity activity;
  private final CommonSdkExtendData gameExtendData;
  private final MogooSdkAdapter adapter;
  
  MogooExtendDataTask(MogooSdkAdapter adapter, Activity activity, CommonSdkExtendData gameExtendData)
  {
    this.adapter = adapter;
    this.activity = activity;
    this.gameExtendData = gameExtendData;
  }
  
  public void run() {
    Looper.prepare();
    // Whole seconds since login by integer division: login at 1,000,000 ms and now 1,125,500 ms
    // gives 125.
    long onlineSeconds = (System.currentTimeMillis() - MogooSdkAdapter.loginTime) / 1000L;
    ChannelManager.getInstance(this.activity).submitExtendData(MogooSdkAdapter.uid, this.gameExtendData, "" + onlineSeconds,"mogoo");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
