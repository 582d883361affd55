/*
 * Feeds touch events into a FloatIcon: down records the start point and finger offset, resets the
 * countdown and restores the normal icon image, move drags the window, and up snaps it to a side
 * edge. It always returns false, so the view still handles the event itself and its click listener
 * can fire after a tap.
 */
package cn.draritro.sdk.ui2;

import android.view.MotionEvent;
import android.view.View;

import cn.draritro.sdk.FloatWindowManager;

class FloatIconTouchListener implements View.OnTouchListener {
    final FloatIcon icon;

    FloatIconTouchListener(FloatIcon icon) {
        this.icon = icon;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                icon.countdown = 10;
                icon.touchOffsetX = motionEvent.getX();
                icon.touchOffsetY = motionEvent.getY();
                icon.downRawX = motionEvent.getRawX();
                icon.downRawY = motionEvent.getRawY();
                icon.viewX = motionEvent.getRawX();
                icon.viewY = motionEvent.getRawY();
                // Restores the normal drawable, looked up by name in the host package, on each
                // touch down and then asks for the delayed hide task again.
                icon.iconImage.setImageResource(FloatIcon.hostActivity.getResources().getIdentifier("kkk_suspend_n", "drawable", FloatIcon.hostActivity.getPackageName()));
                icon.hideAfterDelay(icon.iconImage);
                break;
            case MotionEvent.ACTION_UP:
                // Display width is read on each release, so snapping uses the current width after
                // a rotation.
                icon.screenWidth = icon.windowManager.getDefaultDisplay().getWidth();
                icon.snapToEdge(icon.screenWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                icon.viewX = motionEvent.getRawX();
                icon.viewY = motionEvent.getRawY();
                // A move event exactly at the down point is ignored; any change dismisses the open
                // popup before the window follows the finger.
                if (icon.viewX != icon.downRawX || icon.viewY != icon.downRawY) {
                    FloatWindowManager.dismissPopupWindow();
                    icon.updateLayoutParams();
                    break;
                }
                break;
        }
        return false;
    }
}
