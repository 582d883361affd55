/*
 * Copies a claimed gift code to the clipboard when its view is long-pressed, then shows a
 * confirmation toast. MyGiftAdapter creates one per bound row and supplies the context and the
 * code.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import cn.draritro.sdk.util.ToastUtil;

class CodeCopyListener implements View.OnLongClickListener {
    final MyGiftAdapter adapter;
    final String code;

    CodeCopyListener(MyGiftAdapter adapter, String code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            ((ClipboardManager) adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE)).setText(code);
        } catch (Exception e) {
            ((ClipboardManager) adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE)).setText(code);
        }
        ToastUtil.showToast(adapter.context, "复制成功");

        // Returning true consumes the long press, so no click or context menu follows it.
        return true;
    }
}
