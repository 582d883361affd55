/*
 * Click handler that closes a MessageDialog and, when its finishOnConfirm flag is set, also
 * finishes the dialog's activity.
 */
package cn.draritro.sdk.ui2;

import android.view.View;

class MessageDialogClickListener implements android.view.View.OnClickListener {
	final MessageDialog	dialog;

	MessageDialogClickListener(MessageDialog messagedialog){
		dialog = messagedialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		if (dialog.finishOnConfirm) {
			dialog.activity.finish();
		}
	}
}
