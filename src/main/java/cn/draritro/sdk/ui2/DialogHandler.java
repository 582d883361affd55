/*
 * Shows a dialog on the handler's thread from a posted message: what 0 gives a notice dialog, any
 * other value a tip dialog.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
	final ServerSelectDialog dialog;

	DialogHandler(ServerSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a String or null, or this cast throws ClassCastException.
		String msgString = (String) msg.obj;
		if (msg.what == 0) {
			DialogHelper.showNoticeDialog(dialog.activity, msgString);
		} else {
			DialogHelper.showTipDialog(dialog.activity, msgString, false);
		}
	}
}
