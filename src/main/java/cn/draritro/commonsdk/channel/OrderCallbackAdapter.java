/*
 * Maps payment order status codes to charge outcomes on the owning adapter.
 */
package cn.draritro.commonsdk.channel;

import com.jodo.paysdk.interfaces.OrderCallbackListener;

class OrderCallbackAdapter implements OrderCallbackListener {

	final JodoSdkAdapter owner;

    OrderCallbackAdapter(JodoSdkAdapter jodoSdkAdapter) {
		this.owner = jodoSdkAdapter;
    }

    @Override
    public void onOrderCallback(String paymethod, int status, String msg) {
		// Only status 3, payment done, and 4, payment flow left, call the owner; any other status
		// is dropped without a callback.
		switch (status) {
		case 3:
			// 支付完成
			owner.onChargeSuccess();
			break;
		case 4:
			// 退出支付流程
			owner.onChargeIncomplete();
			break;
		}
	}
}
