/*
 * Turns SDK pay result codes into handler messages, so the adapter's handler rather than this
 * callback notifies the game. 0 and -18006 lead to success, -18003 and -18004 lead to failure, and
 * any other code sends nothing.
 */
package cn.draritro.commonsdk.channel;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

class XiaomiPayListener implements OnPayProcessListener {
  private final XiaomiSdkAdapter adapter;
  
  XiaomiPayListener(XiaomiSdkAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public void finishPayProcess(int code)
  {
    switch (code) {
    case 0:
    	this.adapter.handler.sendEmptyMessage(60000);
      break;
    case -18003:
    	this.adapter.handler.sendEmptyMessage(80000);
      break;
    case -18004:
    	this.adapter.handler.sendEmptyMessage(70000);
      break;
    case -18006:
    	this.adapter.handler.sendEmptyMessage(90000);
    }
  }
}
