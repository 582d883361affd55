/*
 * Forwards every click on the view it is attached to straight to the floating icon's onIconClick
 * handler.
 */
package cn.draritro.sdk.ui2;

import android.view.View;

class FloatIconClickListener implements View.OnClickListener {
    final FloatIcon icon;

    FloatIconClickListener(FloatIcon icon) {
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        icon.onIconClick();
    }
}
