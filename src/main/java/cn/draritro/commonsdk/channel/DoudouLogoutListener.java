/*
 * Turns an FHSDK callback result into the adapter's logoutOnFinish report: code 0 gives status 0,
 * and any other code gives -1.
 */
package cn.draritro.commonsdk.channel;

import com.fh.gameplus.FHSDK;

import java.util.Map;

class DoudouLogoutListener
  implements FHSDK.Callback
{
  final DoudouSdkAdapter adapter;

  DoudouLogoutListener(DoudouSdkAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void callback(int code, String message, Map params)
  {
    if ("0".equals(code + ""))
      this.adapter.callBack.logoutOnFinish("注销成功", 0);
    else
      this.adapter.callBack.logoutOnFinish("注销失败", -1);
  }
}
