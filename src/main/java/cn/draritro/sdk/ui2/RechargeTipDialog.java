/*
 * Builds a titleless dialog over a transparent window showing a fixed notice that a recharge is in
 * progress and will arrive shortly, plus an OK button. Tapping the button goes to
 * DialogOkListener, which cancels this dialog and finishes the activity passed to the constructor.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.SdkUtils;

/**
 * 提示的充值对话框
 */

class RechargeTipDialog extends Dialog {
	/**
	 * Kept so DialogOkListener can finish it after closing the dialog.
	 */
	Activity activity;
	private LinearLayout contentLayout;
	/**
	 * Button background built once by SdkUtils from two colors and kept here.
	 */
	private StateListDrawable buttonBackground;

	public RechargeTipDialog(Activity context) {
		super(context);
		activity = context;
		// 设置背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		/** 去除标题部分 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (contentLayout == null) {
			contentLayout = new LinearLayout(context);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER);
			contentLayout.setBackgroundColor(Color.WHITE);
			// 10dp padding on all sides of the white content area, converted to pixels for the
			// device density.
			contentLayout.setPadding(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10),
					DensityUtil.dpToPx(activity, 10));
			TextView textView = new TextView(context);
			textView.setTextSize(18);
			textView.setTextColor(0xff2a2a2a);
			textView.setText("充值正在进行中，请稍后在游戏中查看，一般1-10分钟到账。如未到账，请联系客服，  祝您游戏愉快！");
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// The message gets 15dp side margins and 5dp on top.
			textParams.rightMargin = DensityUtil.dpToPx(context, 15);
			textParams.leftMargin = DensityUtil.dpToPx(context, 15);
			textParams.topMargin = DensityUtil.dpToPx(context, 5);
			contentLayout.addView(textView, textParams);

			Button button = new Button(context);
			if (buttonBackground == null) {
				// Created only while the field is null, then reused as this button's background.
				buttonBackground = SdkUtils.createGradientStateDrawable(context, 0xffff7e00, 0xffe27000, 7);
			}
			button.setBackgroundDrawable(buttonBackground);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			button.setText("确  定");
			button.setTextColor(Color.WHITE);
			button.setTextSize(18);
			// 25dp of space above the button and 10dp below it.
			buttonParams.topMargin = DensityUtil.dpToPx(context, 25);
			buttonParams.bottomMargin = DensityUtil.dpToPx(activity, 10);
			// The OK tap closes the dialog and finishes activity through DialogOkListener.
			button.setOnClickListener(new DialogOkListener(this));
			// 20dp horizontal and 5dp vertical padding inside the button.
			button.setPadding(DensityUtil.dpToPx(activity, 20), DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 20),
					DensityUtil.dpToPx(activity, 5));
			contentLayout.addView(button, buttonParams);

		}
		setContentView(contentLayout);
	}
}
