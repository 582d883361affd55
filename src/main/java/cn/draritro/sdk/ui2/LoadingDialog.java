/*
 * Builds a titleless dialog over a transparent window holding a spinner followed by a text message
 * in a centered horizontal row; setMessage changes the text shown.
 */
package cn.draritro.sdk.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框
 */
class LoadingDialog extends Dialog {
	private LinearLayout layout;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		// 设置背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		/** 去除标题部分 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above has to come before setContentView at the end, and the
		// constructor keeps that order.
		layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setInterpolator(context, android.R.anim.linear_interpolator);
		layout.addView(progressBar, params);
		messageView = new TextView(context);
		messageView.setTextColor(Color.BLACK);
		// The margin of 10 is in raw pixels, not converted from dp as other dialogs here do.
		params.rightMargin = 10;
		layout.addView(messageView, params);
		setContentView(layout);
	}

	/**
	 * Only sets the text view's text, so it can be called before or after the dialog is shown.
	 */
	void setMessage(CharSequence message) {
		messageView.setText(message);
	}

}
