/*
 * Click handler for the login dialog's QQ option: starts QQ login through WGPlatform, then closes
 * the dialog.
 */
package cn.draritro.commonsdk.channel;

import android.view.View;

import cn.draritro.commonsdk.util.LoginDialog;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

final class QqLoginClickListener implements View.OnClickListener {
    final QQSdkAdapter sdk;
    final LoginDialog dialog;

    QqLoginClickListener(QQSdkAdapter owner, LoginDialog dialog) {
        this.sdk = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The login outcome is not handled here; this call only starts the request.
        WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
        dialog.dismiss();
    }
}
