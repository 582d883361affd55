/*
 * When the dialog it is attached to is cancelled, cancels the held send-code task, passing true.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class CancelSendCodeListener implements DialogInterface.OnCancelListener {

    final SendCodeTask task;

    CancelSendCodeListener(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }
}
