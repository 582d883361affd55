/*
 * Starts the adapter's login again, using the adapter's activity and the login info given at
 * construction, when an FHSDK callback reports code 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class DoudouLogoutCallback
  implements FHSDK.Callback
{
  final DoudouSdkAdapter adapter;
  final CommonSdkLoginInfo info;

  DoudouLogoutCallback(DoudouSdkAdapter adapter, CommonSdkLoginInfo info)
  {
    this.adapter = adapter;
    this.info = info;
  }

  public void callback(int code, String message, Map params)
  {
    // The int code is turned into text, so only code 0 matches, and any other code does nothing.
    if ("0".equals(code + ""))
      this.adapter.login(this.adapter.activity, this.info);
  }
}
