/*
 * Receives the Xiaomi login result and routes it back to the adapter, either through its handler
 * or through notifyLoginFailed.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

class XiaomiLoginListener implements OnLoginProcessListener {
  private final XiaomiSdkAdapter adapter;
  
  XiaomiLoginListener(XiaomiSdkAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void finishLoginProcess(int code, MiAccountInfo accountInfo)
  {
    CommonSdkLogger.log(String.valueOf(code));
    
    // Code 0 stores the account, posts 10000 and reports the uid only when an account came back;
    // -102 posts 20000; any other code calls notifyLoginFailed.
    switch (code) {
    case 0:
      XiaomiSdkAdapter.accountInfo = accountInfo;
      this.adapter.handler.sendEmptyMessage(10000);
      if(XiaomiSdkAdapter.accountInfo!=null){
    	  this.adapter.reportUid("" + XiaomiSdkAdapter.accountInfo.getUid());
      }
      break;
    case -102:
      this.adapter.handler.sendEmptyMessage(20000);
      break;
    default:
      this.adapter.notifyLoginFailed();
    }
  }
}
