/*
 * Submits game extend data for the "3k" channel on a worker thread. It passes ThreeKSdkAdapter's
 * static uid and the whole seconds since its static loginTime, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ThreeKExtendDataTask implements Runnable {
  private final ThreeKSdkAdapter adapter;
  private final Activity activity;
  private final CommonSdkExtendData gameExtendData;
  
  ThreeKExtendDataTask(ThreeKSdkAdapter adapter, Activity activity, CommonSdkExtendData gameExtendData)
  {
    this.adapter = adapter;
    this.activity = activity;
    this.gameExtendData = gameExtendData;
  }
  
  public void run() {
    // prepare gives this thread a Looper; because quit runs before loop, loop returns at once and
    // the thread finishes.
    Looper.prepare();
    long onlineSeconds = (System.currentTimeMillis() - ThreeKSdkAdapter.loginTime) / 1000L;
    ChannelManager.getInstance(this.activity).submitExtendData(ThreeKSdkAdapter.uid, this.gameExtendData, ""+onlineSeconds,"3k");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
