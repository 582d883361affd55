/*
 * When the login dialog is cancelled, reports login finished to the adapter's callback with a
 * fixed message and status 2.
 */
package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final QQSdkAdapter sdk;

    LoginCancelListener(QQSdkAdapter owner) {
        this.sdk = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        sdk.callBack.loginOnFinish("关闭登陆界面", 2);
    }
}
