/*
 * Builds a top-to-bottom two-color rectangle gradient with one of seven 12-pixel corner layouts
 * and an optional alpha. Each call writes the new drawable into the public static field before
 * returning it, so the field holds the last drawable built. applyCorners sets the corner radii on
 * the given drawable in place and returns that same drawable.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 功能描述：根据传进来的参数创建GradientDrawable对象
 */

public class GradientDrawableUtil extends View {

    /**
     * Shared by all callers and overwritten on every createGradientDrawable call.
     */
    public static GradientDrawable gradientDrawable;

    public GradientDrawableUtil(Context context) {
        super(context);
    }

    /**
     * 创建线性 GradientDrawable（渐变色）对象。
     *
     * @param colorStart  开始颜色（或渐变色其中一个）。
     * @param colorEnd    结束颜色（或渐变色其中一个）。
     * @param cornerStyle 边角样式。
     * @param alpha       透明度，为0时不设置。
     * @return 返回 GradientDrawable 对象。
     */
    public static GradientDrawable createGradientDrawable(int colorStart,
                                                         int colorEnd, int cornerStyle, int alpha) {
        gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart,
                colorEnd});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The gradient radius, 60·√2 ≈ 84.85, applies only to radial gradients, and this drawable
        // is linear.
        gradientDrawable.setGradientRadius((float) (60 * Math.sqrt(2)));

        // Styles 1 to 7 round the top, bottom, right, left, top-left plus bottom-right, top-right
        // plus bottom-left, or all four corners. Any other value keeps square corners.
        if (cornerStyle == 1)
            gradientDrawable = applyCorners(gradientDrawable, 12, 12, 0, 0);
        if (cornerStyle == 2)
            gradientDrawable = applyCorners(gradientDrawable, 0, 0, 12, 12);
        if (cornerStyle == 3)
            gradientDrawable = applyCorners(gradientDrawable, 0, 12, 12, 0);
        if (cornerStyle == 4)
            gradientDrawable = applyCorners(gradientDrawable, 12, 0, 0, 12);
        if (cornerStyle == 5)
            gradientDrawable = applyCorners(gradientDrawable, 12, 0, 12, 0);
        if (cornerStyle == 6)
            gradientDrawable = applyCorners(gradientDrawable, 0, 12, 0, 12);
        if (cornerStyle == 7)
            gradientDrawable = applyCorners(gradientDrawable, 12, 12, 12, 12);
        // Zero means "leave alpha unset", so a fully transparent drawable cannot be requested
        // through this parameter.
        if (alpha != 0)
            gradientDrawable.setAlpha(alpha);
        return gradientDrawable;
    }

    static GradientDrawable applyCorners(GradientDrawable drawable, float leftTop,
                                         float rightTop, float rightBottom, float leftBottom) {
        // The radii array holds an x,y pair per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Equal x and y values give circular corners.
        drawable.setCornerRadii(new float[]{leftTop, leftTop, rightTop,
                rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        return drawable;
    }
}
