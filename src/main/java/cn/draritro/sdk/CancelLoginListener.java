/*
 * When the dialog it is attached to is cancelled, cancels the held login task, passing true.
 */
package cn.draritro.sdk;

import android.content.DialogInterface;

class CancelLoginListener implements DialogInterface.OnCancelListener {

    final LoginTask task;

    CancelLoginListener(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }
}
