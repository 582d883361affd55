/*
 * Reacts when the user cancels the Qihoo token-verification dialog. If a token task is still
 * referenced, it is interrupted, the progress dialog is dismissed and a login failure with code -1
 * is reported; with no task, the cancel does nothing.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

class QihooVerifyCancelListener implements DialogInterface.OnCancelListener {

    final Qihoo360Sdk channel;

    QihooVerifyCancelListener(Qihoo360Sdk qihoo360Sdk) {
        channel = qihoo360Sdk;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        if(channel.tokenTask != null) {
            channel.tokenTask.cancel(true);
            channel.progressDialog.cancel();
            channel.notifyLoginFailed(-1);
        }
    }

}
