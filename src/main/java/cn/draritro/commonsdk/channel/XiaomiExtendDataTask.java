/*
 * Submits game extend data for the Xiaomi channel on a worker thread, with the logged-in account's
 * uid and the seconds online, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class XiaomiExtendDataTask implements Runnable {
  private final XiaomiSdkAdapter adapter;
  private final Activity activity;
  private final CommonSdkExtendData gameExtendData;
  
  XiaomiExtendDataTask(XiaomiSdkAdapter adapter, Activity activity, CommonSdkExtendData gameExtendData)
  {
    this.adapter = adapter;
    this.activity = activity;
    this.gameExtendData = gameExtendData;
  }
  
  public void run() {
    Looper.prepare();
    // Elapsed whole seconds since XiaomiSdkAdapter.login stamped loginTime: 90,500 ms later gives
    // 90.
    long onlineSeconds = (System.currentTimeMillis() - XiaomiSdkAdapter.loginTime) / 1000L;
    ChannelManager.getInstance(this.activity).submitExtendData("" + XiaomiSdkAdapter.accountInfo.getUid(), this.gameExtendData, "" + onlineSeconds,"mi");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
