/*
 * Cancels the verification task, interrupting its background thread if it is running, when the
 * user cancels the progress dialog.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

class VerifyCancelListener implements DialogInterface.OnCancelListener{
    final LoginVerifyTask task;

    VerifyCancelListener(LoginVerifyTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }

}
