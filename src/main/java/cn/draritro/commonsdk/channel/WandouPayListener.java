/*
 * Tells the adapter whether a payment succeeded or failed; the PayResult itself is not passed
 * along.
 */
package cn.draritro.commonsdk.channel;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

class WandouPayListener implements OnPayFinishedListener {
    final WandouAdapter adapter;
    WandouPayListener(WandouAdapter wandouAdapter) {
        adapter =wandouAdapter;
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
        adapter.notifyPaySuccess();
    }

    @Override
    public void onPayFail(PayResult payResult) {
        adapter.notifyPayFail();
    }
}
