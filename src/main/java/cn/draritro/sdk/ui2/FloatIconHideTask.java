/*
 * Runs a one-second countdown on the floating icon: each run lowers the icon's shared countdown,
 * reposts itself while the value stays non-negative, and swaps in the suspend drawable once it
 * drops below zero.
 */
package cn.draritro.sdk.ui2;

import android.widget.ImageView;

import cn.draritro.sdk.util.ResourceIds;

class FloatIconHideTask implements Runnable {
    final FloatIcon icon;
    final ImageView imageView;

    FloatIconHideTask(FloatIcon icon, ImageView imageView) {
        this.icon = icon;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        icon.countdown--;
        // With countdown at 2, the runs leave 1, then 0, then -1, so the image changes on the
        // third run, two seconds after the first.
        if (icon.countdown < 0) {
            imageView.setImageResource(ResourceIds.getResourceId(FloatIcon.hostActivity, "kkk_suspend", "drawable"));
            icon.countingDown = false;
        } else {
            imageView.postDelayed(this,1000L);
            icon.countingDown = true;
        }
    }
}
