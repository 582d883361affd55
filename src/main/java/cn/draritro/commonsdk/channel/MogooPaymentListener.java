/*
 * Shows payment errors from the SDK as alerts on the stored activity. Each message has a prefix
 * that tells the SDK-specific error apart from the general one.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.PaymentListener;
import com.mogoo.utils.Util;

class MogooPaymentListener implements PaymentListener {
  private final Activity activity;
  private final MogooSdkAdapter adapter;
  
  MogooPaymentListener(MogooSdkAdapter adapter, Activity activity)
  {
    this.adapter = adapter;
    this.activity = activity;
  }
  
  public void onMogooError(MogooError e)
  {
    Util.alert(this.activity, "onMoGooError:" + e.getMessage());
  }
  
  public void onError(Error e)
  {
    Util.alert(this.activity, "error:" + e.getMessage());
  }
  
  public void onComplete(Bundle values)
  {
  }
}
