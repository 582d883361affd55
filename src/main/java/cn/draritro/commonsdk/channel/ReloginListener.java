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


    public void onResult(int paramInt, String paramString) {
        switch (paramInt) {
            case 0: // 注销成功
                if (adapter.switchingAccount) {
                    callBack.ReloginOnFinish("用户切换账号", 0);
                }
                break;
        }
    }

    public void callback(int i, Object paramObj) {
        onResult(i, (String) paramObj);
    }
}
