package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.Logger;
import cn.uc.gamesdk.UCCallbackListener;

class LogCallbackListener
        implements UCCallbackListener {
    LogCallbackListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void logCallback(int paramInt, String paramString) {
        Logger.log("callback" + paramString);
    }

    public void callback(int paramInt, Object paramObj) {
        logCallback(paramInt, (String) paramObj);
    }
}
