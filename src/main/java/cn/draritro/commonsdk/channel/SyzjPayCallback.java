/*
 * Maps the payment SDK's three outcomes onto the channel's charge notifications; errors and
 * failures are reported alike, and the Bundle payloads are ignored.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjPayCallback implements CallbackListener {

    final SyzjChannel channel;

    SyzjPayCallback(SyzjChannel syzjChannel) {
        channel = syzjChannel;
    }

    /**
     * An error counts as an unfinished charge, the same as onFail.
     */
    public void onError(Bundle bundle) {
        channel.notifyChargeUnfinished();
    }

    public void onFail(Bundle bundle) {
        channel.notifyChargeUnfinished();
    }

    public void onSucc(Bundle bundle) {
        // 充值订单成功，此处处理充值成功的逻辑
        channel.notifyChargeFinished();
    }

}
