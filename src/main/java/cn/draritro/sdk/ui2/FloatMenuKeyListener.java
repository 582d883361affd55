/*
 * Closes the float menu's popup when the back key reaches the view. It always returns false, so
 * the event counts as unhandled and other handlers still receive it.
 */
package cn.draritro.sdk.ui2;

import android.view.KeyEvent;
import android.view.View;

class FloatMenuKeyListener implements View.OnKeyListener {
    final FloatMenu menu;

    FloatMenuKeyListener(FloatMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            menu.popupWindow.dismiss();
        }
        return false;
    }
}
