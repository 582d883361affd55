/*
 * Routes charge result messages to the owning adapter's success or unfinished callback.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

final class ChargeResultHandler extends Handler {
    final QQSdkAdapter sdk;

    ChargeResultHandler(QQSdkAdapter owner) {
        this.sdk = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9000:
                this.sdk.onChargeSuccess();
                return;
        }
        // Any message code except 9000 falls through to here.
        this.sdk.onChargeUnfinished();
    }
}
