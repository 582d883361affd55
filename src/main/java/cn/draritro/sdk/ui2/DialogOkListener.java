/*
 * On a tap, closes the recharge tip dialog and then finishes the activity that dialog was built
 * with.
 */
package cn.draritro.sdk.ui2;

import android.view.View;

class DialogOkListener implements View.OnClickListener {
	final RechargeTipDialog dialog;

	DialogOkListener(RechargeTipDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.cancel();
		dialog.activity.finish();
	}
}
