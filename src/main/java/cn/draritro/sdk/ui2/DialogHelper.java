/*
 * Static shortcuts that each create one dialog class, set whether it can be cancelled, and show it
 * at once. Every method turns off cancel-on-outside-touch, so a dialog closes only through its own
 * controls, code, or, where cancelable is true, the back key.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogHelper {
    public static Dialog showMessageDialog(Context context, CharSequence message, boolean cancelable) {
        // Only this method returns the dialog, so the caller must keep it to dismiss it later; the
        // other four show and return nothing.
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void showLoadingDialog(Activity activity) {
        // With cancelable false, neither back nor outside touches close this dialog; only code or
        // its own controls can.
        Dialog dialog = new RechargeTipDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showTipDialog(Activity host, String message, boolean showContact) {
        MessageDialog dialog = new MessageDialog(host, message, showContact);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showNoticeDialog(Context context, String notice) {
        ExchangeCodeDialog dialog = new ExchangeCodeDialog(context, notice);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showServerSelectDialog(Activity host) {
        ServerSelectDialog dialog = new ServerSelectDialog(host);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
