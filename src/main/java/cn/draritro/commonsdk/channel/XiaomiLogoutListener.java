/*
 * Reports logout as finished with 0 each time the SDK's login-process callback fires, whatever
 * code or account it passes.
 */
package cn.draritro.commonsdk.channel;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

class XiaomiLogoutListener implements OnLoginProcessListener {
  private final XiaomiSdkAdapter adapter;
  
  XiaomiLogoutListener(XiaomiSdkAdapter adapter) 
  {
    this.adapter = adapter;
  }
  
  public void finishLoginProcess(int code, MiAccountInfo accountInfo)
  {
	  this.adapter.callBack.logoutOnFinish("注销成功", 0);
  }
}
