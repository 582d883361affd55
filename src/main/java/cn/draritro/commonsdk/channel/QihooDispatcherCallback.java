/*
 * Passes each JSON result string that the Qihoo SDK reports through onFinished straight to the
 * owning Qihoo360Sdk's charge-result handler.
 */
package cn.draritro.commonsdk.channel;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class QihooDispatcherCallback implements IDispatcherCallback {
    final Qihoo360Sdk channel;

    QihooDispatcherCallback(Qihoo360Sdk qihoo360Sdk) {
        channel = qihoo360Sdk;
    }

    @Override
    public void onFinished(String jsonRes) {
        channel.handleChargeResult(jsonRes);
    }
}
