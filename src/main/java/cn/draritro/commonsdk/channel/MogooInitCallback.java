/*
 * Passes the SDK init result on to the common callback: status 200 reports initialization finished
 * with 0, and any other status reports it with -1, ignoring desc.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.mogoo.appserver.MGCallbackListener;

class MogooInitCallback implements MGCallbackListener {
  private final CommonSdkCallBack sdkCallBack;
  
  MogooInitCallback(MogooSdkAdapter adapter, CommonSdkCallBack sdkCallBack)
  {
    this.sdkCallBack = sdkCallBack;
  }
  
  public void callback(int code, String desc) {
	  if (code == 200) {
        this.sdkCallBack.initOnFinish("初始化成功", 0);
      } else {
        this.sdkCallBack.initOnFinish("初始化失败", -1);
      }
  }
}
