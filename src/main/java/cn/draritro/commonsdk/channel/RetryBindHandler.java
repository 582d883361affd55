/*
 * Handles the message sent after every unipay callback: logs the stored resultCode and rebinds the
 * unipay service only when it equals -2; the no-argument Handler constructor ties it to the
 * creating thread's Looper.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.CommonSdkLogger;

final class RetryBindHandler extends Handler {
    final QQSdkAdapter sdk;

    RetryBindHandler(QQSdkAdapter owner) {
        this.sdk = owner;
    }

    @Override
    public void handleMessage(Message param) {
        CommonSdkLogger.log(this.sdk.unipayResult +"", "call back retCode");
        if (this.sdk.unipayResult == -2) {
                this.sdk.activity.unipayAPI.bindUnipayService();
                return;
        }
    }
}
