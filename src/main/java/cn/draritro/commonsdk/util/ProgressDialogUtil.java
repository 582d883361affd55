/*
 * Builds, configures and shows a cancelable progress dialog in one call, passing cancellation to
 * the given listener.
 */
package cn.draritro.commonsdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtil {

	public static ProgressDialog showProgressDialog(Context context,
			String title, String msg, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog pdialog = null;
		try {
			pdialog = new ProgressDialog(context);
			pdialog.setTitle(title);
			pdialog.setMessage(msg);
			pdialog.setCancelable(true);
			pdialog.setOnCancelListener(cancelListener);
			pdialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			pdialog = null;
		}
		return pdialog;
	}

}
