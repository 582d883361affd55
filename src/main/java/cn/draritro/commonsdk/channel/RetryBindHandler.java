package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.Logger2;

final class RetryBindHandler extends Handler {
    final QQSdkAdapter sdk;

    RetryBindHandler(QQSdkAdapter owner) {
        this.sdk = owner;
    }

    @Override
    public void handleMessage(Message param) {
        Logger2.log(this.sdk.unipayResult +"", "call back retCode");
        if (this.sdk.unipayResult == -2) {
                this.sdk.activity.unipayAPI.bindUnipayService();
                return;
        }
    }
}
