package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class BaiNaSubmitLoginRunnable implements Runnable {
    final BaiNaSdk owner;
    final String message;

    BaiNaSubmitLoginRunnable(BaiNaSdk owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(owner.activity).reportLogin(message, "bn");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
