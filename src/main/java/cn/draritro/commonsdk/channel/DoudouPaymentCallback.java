/*
 * Maps the FHSDK payment result onto the adapter: code 0 reports a finished charge with status 0,
 * and any other code an unfinished one with status -2.
 */
package cn.draritro.commonsdk.channel;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class DoudouPaymentCallback
  implements FHSDK.Callback
{
  final DoudouSdkAdapter adapter;

  DoudouPaymentCallback(DoudouSdkAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void callback(int code, String message, Map params)
  {
    if ("0".equals(code + ""))
      this.adapter.chargeSucceeded();
    else
      this.adapter.chargeUnfinished();
  }
}
