/*
 * Closes an ExchangeCodeDialog on click, copies its code to the clipboard through the legacy text
 * ClipboardManager, then shows a success toast.
 */
package cn.draritro.sdk.ui2;

import android.text.ClipboardManager;
import android.view.View;

import cn.draritro.sdk.util.ToastUtil;

@SuppressWarnings("deprecation")
class CopyCodeClickListener implements android.view.View.OnClickListener {
	final ExchangeCodeDialog	dialog;

	CopyCodeClickListener(ExchangeCodeDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		// A throw here triggers one identical retry; if that also throws, the exception escapes
		// and no toast appears.
		try {
			ClipboardManager clip = (ClipboardManager) dialog.context.getSystemService(dialog.context.CLIPBOARD_SERVICE);
			clip.setText(dialog.code);
		} catch (Exception e) {
			ClipboardManager clip = (ClipboardManager) dialog.context.getSystemService(dialog.context.CLIPBOARD_SERVICE);
			clip.setText(dialog.code);
		}
		ToastUtil.showToast(dialog.context, "复制成功！");
	}
}
