package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class FloatButtonListener
        implements UCCallbackListener {
    FloatButtonListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void onFloatEvent(int paramInt, String paramString) {
    }

    public void callback(int paramInt, Object paramObj) {
        onFloatEvent(paramInt, (String) paramObj);
    }
}
