/*
 * Handles the payment SDK's exit by logging the result and telling the channel the charge was
 * cancelled.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import com.plugin.interfaces.SDKListener;

class PayExitListener implements SDKListener {
    final DdleChannel channel;

    PayExitListener(DdleChannel channel) {
        this.channel = channel;
    }

    public void onFinish(Object result) {
        Log.d("支付退出", "<---loginExitListener--->支付退出" + result);
        // Any result, even null, counts as a cancellation.
        this.channel.onChargeCancelled();
    }
}
