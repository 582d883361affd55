package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class DestroyExitListener
        implements UCCallbackListener {
    DestroyExitListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void onExitEvent(int paramInt, String paramString) {
    }

    public void callback(int paramInt, Object paramObj) {
        onExitEvent(paramInt, (String) paramObj);
    }
}
