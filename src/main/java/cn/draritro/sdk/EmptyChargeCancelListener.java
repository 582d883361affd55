/*
 * Cancel listener for the charge screen that ignores the cancel. Unlike ChargeCancelListener, it
 * leaves dialogDismissed unset, so later replies are still handled.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class EmptyChargeCancelListener implements DialogInterface.OnCancelListener {
    final ChargeAcitivity owner;

    EmptyChargeCancelListener(ChargeAcitivity owner) {
        this.owner = owner;
    }
    
	@Override
	public void onCancel(DialogInterface dialog) {
		// 取消时不做处理
	}
}
