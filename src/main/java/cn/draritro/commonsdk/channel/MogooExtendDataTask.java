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
    long l2 = (System.currentTimeMillis() - MogooSdkAdapter.loginTime) / 1000L;
    ChannelManager.getInstance(this.activity).submitExtendData(MogooSdkAdapter.uid, this.gameExtendData, "" + l2,"mogoo");
    PhoneInfoUtil.isFirst = true;
    Looper.myLooper().quit();
    Looper.loop();
  }
}
