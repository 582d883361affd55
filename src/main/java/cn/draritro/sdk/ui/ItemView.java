/*
 * Builds a centred horizontal row that shows a value followed by a fixed yuan unit label, on a
 * background that changes between two colours by view state. ItemAdapter creates each row and sets
 * valueText for the current position.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.SdkUtils;

public class ItemView extends LinearLayout {

	final ItemAdapter adapter;

	TextView valueText;

	@SuppressWarnings("deprecation")
	public ItemView(ItemAdapter adapter, Context context) {
		super(context);

		this.adapter = adapter;

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Adds 5 dp of top and bottom padding, converted to pixels for the device density.
		setPadding(0, DensityUtil.dpToPx(context, 5), 0,
				DensityUtil.dpToPx(context, 5));
		setBackgroundDrawable(SdkUtils.createColorStateDrawable(getContext(),
				0xFF07CFDD, 0xFFDEEFFF));

		LayoutParams wrapParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Package-private so ItemAdapter can set its text for each position.
		valueText = new TextView(context);
		valueText.setGravity(Gravity.CENTER);
		valueText.setTextSize(20);
		valueText.setTextColor(0xFF4C4C4C);
		addView(valueText, wrapParams);

		// A fresh LayoutParams object, so each child gets its own instead of sharing one.
		wrapParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView unitText = new TextView(context);
		unitText.setGravity(Gravity.CENTER);
		unitText.setTextSize(20);
		unitText.setTextColor(0xFF4C4C4C);
		unitText.setText("元");
		addView(unitText, wrapParams);
	}

}
