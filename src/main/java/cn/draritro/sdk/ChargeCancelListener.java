/*
 * Marks the charge screen's dialog as cancelled, so ChargeHandler drops any order reply that
 * arrives afterwards.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class ChargeCancelListener implements DialogInterface.OnCancelListener {
    final ChargeAcitivity owner;

    ChargeCancelListener(ChargeAcitivity owner) {
        this.owner = owner;
    }
    
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.dialogDismissed = true;
	}
}
