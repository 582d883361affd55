/*
 * Receives the message codes posted through the adapter's handler and maps each one, on the
 * handler's looper thread, to an adapter or callback call. 10000 is login, 20000 is login failure,
 * and 30000 and 40000 are logout success and failure. 60000 and 90000 mean charge success, 70000
 * and 80000 mean charge failure, and any other code is ignored.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginHelper;

class XiaomiCallbackHandler extends Handler {
  private final XiaomiSdkAdapter adapter;
  
  XiaomiCallbackHandler(XiaomiSdkAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public void handleMessage(Message message)
  {
    switch (message.what) {
    case 10000:
    	// A 10000 message still counts as a login failure when the adapter's static account info
    	// is null.
    	if(XiaomiSdkAdapter.accountInfo!=null){
    		LoginHelper.onLoginSuccess(this.adapter.activity, ""+XiaomiSdkAdapter.accountInfo.getUid(), XiaomiSdkAdapter.accountInfo.getNikename(), "mi",this.adapter.callBack);
    	}else{
    		this.adapter.notifyLoginFailed();
    	}
    	
      break;
    case 20000:
    	this.adapter.notifyLoginFailed();
      break;
    case 30000:
    	this.adapter.callBack.logoutOnFinish("注销成功", 0);
      break;
    case 40000:
    	this.adapter.callBack.logoutOnFinish("注销失败", -1);
      break;
    case 60000:
    	this.adapter.notifyChargeSuccess();
      break;
    case 80000:
    	this.adapter.notifyChargeFailed();
      break;
    case 70000:
    	this.adapter.notifyChargeFailed();
      break;
    case 90000:
    	this.adapter.notifyChargeSuccess();
    }
  }
}
