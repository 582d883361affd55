/*
 * Builds a list row holding one single-line title; callers set its text through the public
 * titleView field.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.SdkUtils;

class TextItemView extends LinearLayout {

    public TextView titleView;

    public TextItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        // Adds 5dp of top and bottom padding, converted to pixels for the device density.
        setPadding(0, DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5));
        // The background is built from two colors, light grey and white, by SdkUtils.
        setBackgroundDrawable(SdkUtils.createPresetStateDrawable(context,
                0xFFF6F6F6, Color.WHITE));

        // The inner row uses LinearLayout's default horizontal orientation and spans the full
        // width.
        LinearLayout view = new LinearLayout(context);
        addView(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams layoutparams;
        layoutparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        // Horizontal scrolling keeps long titles on one line instead of wrapping.
        titleView.setHorizontallyScrolling(true);
        // Weight 1 lets the title take the inner row's leftover width despite WRAP_CONTENT.
        layoutparams.weight = 1;
        layoutparams.leftMargin = DensityUtil.dpToPx(context, 14);
        // The size is 18 in scaled pixels, the unit TextView.setTextSize(float) uses.
        titleView.setTextSize(18);
        titleView.setTextColor(0xFFFF8011);
        view.addView(titleView, layoutparams);

    }

}
