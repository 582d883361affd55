/*
 * Listens for the UC SDK logout notices registered in UcSdkImpl.init. A notice is forwarded, as
 * ReloginOnFinish with status 0, only when its code is 0 and the adapter's switchingAccount flag
 * is true; all others are dropped.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.uc.gamesdk.UCCallbackListener;

class ReloginListener implements UCCallbackListener {
    final UcSdkImpl adapter;
    final CommonSdkCallBack callBack;

    ReloginListener(UcSdkImpl adapter, CommonSdkCallBack callBack) {
        this.adapter = adapter;
        this.callBack = callBack;
    }


    public void onResult(int code, String msg) {
        switch (code) {
            case 0: // 注销成功
                if (adapter.switchingAccount) {
                    callBack.ReloginOnFinish("用户切换账号", 0);
                }
                break;
        }
    }

    public void callback(int code, Object data) {
        onResult(code, (String) data);
    }
}
