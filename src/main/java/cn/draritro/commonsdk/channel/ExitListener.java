package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class ExitListener implements UCCallbackListener {
    final UcSdkImpl adapter;

    ExitListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }


    public void handleExit(int paramInt, String paramString) {
        if (-703 == paramInt) {
            adapter.callBack.exitViewOnFinish("继续游戏", -1);
        } else if (-702 == paramInt) {
            adapter.callBack.exitViewOnFinish("游戏退出", 0);
        }

    }

    public void callback(int i, Object paramObj) {
        handleExit(i, (String) paramObj);
    }
}
