/*
 * Adds one image overlay to an activity's decor view at a given pixel offset and removes it again.
 * The static field holds that single icon, so a second show call does nothing until hide has
 * cleared it.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 没有自带悬浮图标的渠道用的悬浮图标 (type: 1 悠村, 2 有米)
 */
public class FloatIconUtil {

	/**
	 * Non-null exactly while an icon is attached. Both methods share it.
	 */
	private static ImageView floatIcon;

	/**
	 * xy[0] is the left margin and xy[1] the top margin, in pixels.
	 */
	public static void showFloatIcon(Activity activity, int[] xy, int type) {
		if (floatIcon != null) {
			return;
		}
		floatIcon = new ImageView(activity);
		floatIcon.setImageResource(activity.getResources().getIdentifier("kkk_float_bg", "drawable",
				activity.getPackageName()));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = xy[0];
		params.topMargin = xy[1];
		((ViewGroup) activity.getWindow().getDecorView()).addView(floatIcon, params);
	}

	public static void hideFloatIcon(Context context) {
		if (floatIcon != null) {
			((ViewGroup) floatIcon.getParent()).removeView(floatIcon);
			floatIcon = null;
		}
	}
}
