/*
 * Converts dp to pixels by scaling with the display density and rounding: at density 1.5, 10 dp
 * gives (int) 15.5 = 15.
 */
package cn.draritro.sdk.util;

import android.content.Context;

/**
 * dp 转像素
 */
public class DensityUtil {
	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
