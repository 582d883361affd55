/*
 * Handles the outcome of the channel login dialog and hands it to the adapter. Both error
 * callbacks report failure code -1, and a cancel reports 2. On completion the member id is stored
 * in the adapter's static uid, then passed to the login helper, the adapter's uid report and the
 * SDK's session call, in that order.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginHelper;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.mg.Mogoo;

class MogooLoginListener implements DialogListener {
  private final Activity activity;
  private final String[] keyIds;
  private final MogooSdkAdapter adapter;
  
  MogooLoginListener(MogooSdkAdapter adapter, Activity activity, String[] keyIds)
  {
    this.adapter = adapter;
    this.activity = activity;
    this.keyIds = keyIds;
  }
  
  public void onMogooError(MogooError e)
  {
    this.adapter.notifyLoginFailed(-1);
  }
  
  public void onError(DialogError e)
  {
    this.adapter.notifyLoginFailed(-1);
  }
  
  public void onComplete(Bundle values)
  {
    // The static uid is set first because each of the three calls below reads it.
    MogooSdkAdapter.uid = values.getString("mg_prefix_mid");
    LoginHelper.onLoginSuccess(this.adapter.activity, MogooSdkAdapter.uid, "", "mogoo",this.adapter.callBack);
    this.adapter.reportUid(MogooSdkAdapter.uid);
    MGBaseAbstract.getInstance(Mogoo.class, this.activity, this.keyIds[0], this.keyIds[1]).mgSendCpSid(this.activity, MogooSdkAdapter.uid, "1");
  }
  
  public void onCannel()
  {
    this.adapter.notifyLoginFailed(2);
  }
}
