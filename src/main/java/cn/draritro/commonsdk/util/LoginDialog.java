/*
 * Builds a dialog entirely in code: a centered background panel with two stacked buttons, labeled
 * for QQ login and WeChat login. The constructor builds the whole layout, so both buttons exist
 * before the setters attach click listeners. Sizes are chosen from the screen orientation at
 * construction time. The background drawables are looked up by name in the host package's
 * resources. If a name is not found, getIdentifier returns 0 and the view gets no background.
 */
package cn.draritro.commonsdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

public class LoginDialog extends Dialog {

	/**
	 * The buttons are kept as fields so listeners can be attached after construction.
	 */
	private Button qqButton;
	private Button wxButton;

	public LoginDialog(Context context) {
		super(context);
		buildLayout();
	}

	private void buildLayout() {

		// The back key closes the dialog, but a touch outside it does not.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		// A transparent window background lets only the panel's own drawable show, without the
		// default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// This must come before setContentView at the end of buildLayout, because Android throws
		// if a window feature is requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		int dialogHeight = 0;
		int backLayoutWidth = 0;
		int backLayoutHeight = 0;
		int buttonHeight = 0;
		int buttonWidth = 0;
		int buttonTop = 0;
		// Dip values become pixels at the current density; for example, 180 dp at density 2.0
		// gives 360 px. Portrait uses a 250×180 dp panel, 180×60 dp buttons and a 20 dp gap.
		if (Configuration.ORIENTATION_PORTRAIT == getContext().getResources()
				.getConfiguration().orientation) {
			// 竖屏
			dialogHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 180, getContext()
							.getResources().getDisplayMetrics());
			backLayoutWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 250, getContext()
							.getResources().getDisplayMetrics());
			backLayoutHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, getContext()
							.getResources().getDisplayMetrics());
			buttonHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 60, getContext()
							.getResources().getDisplayMetrics());
			buttonWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 180, getContext()
							.getResources().getDisplayMetrics());

			buttonTop = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20, getContext()
							.getResources().getDisplayMetrics());

		} else {
			// 横屏
			dialogHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 220, getContext()
							.getResources().getDisplayMetrics());
			backLayoutWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 250, getContext()
							.getResources().getDisplayMetrics());
			backLayoutHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40, getContext()
							.getResources().getDisplayMetrics());
			buttonHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 60, getContext()
							.getResources().getDisplayMetrics());
			buttonWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 185, getContext()
							.getResources().getDisplayMetrics());

			buttonTop = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40, getContext()
							.getResources().getDisplayMetrics());

		}

		RelativeLayout backLayout = new RelativeLayout(getContext());

		backLayout.setBackgroundResource(getContext().getResources()
				.getIdentifier("kkk_login_bg", "drawable",
						getContext().getPackageName()));

		// The panel is sized by backLayoutWidth and dialogHeight and centered in its parent. The
		// same params are reused in setContentView.
		RelativeLayout.LayoutParams backLayoutParam = new RelativeLayout.LayoutParams(
				backLayoutWidth, dialogHeight);

		backLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		backLayout.setLayoutParams(backLayoutParam);

		qqButton = new Button(getContext());
		RelativeLayout.LayoutParams qqParams = new RelativeLayout.LayoutParams(
				buttonWidth, buttonHeight);
		qqParams.topMargin = buttonTop;
		qqParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The id gives the WeChat button's BELOW rule a target, which stacks the second button
		// under this one.
		qqButton.setId(1);
		qqButton.setText("QQ登录");
		qqButton.setLayoutParams(qqParams);
		qqButton.setBackgroundResource(getContext().getResources()
				.getIdentifier("kkk_qqlogin_btn_selector", "drawable",
						getContext().getPackageName()));

		RelativeLayout.LayoutParams wxParams = new RelativeLayout.LayoutParams(
				buttonWidth, buttonHeight);
		wxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		wxParams.addRule(RelativeLayout.BELOW, qqButton.getId());
		if (Configuration.ORIENTATION_PORTRAIT == getContext().getResources()
				.getConfiguration().orientation) {
			// 竖屏
			wxParams.topMargin = buttonTop;
		} else {
			// 横屏
			wxParams.topMargin = buttonTop - 20;
		}

		// A bottom margin equal to the top gap leaves the same space under the second button.
		wxParams.bottomMargin = buttonTop;

		wxButton = new Button(getContext());
		wxButton.setLayoutParams(wxParams);
		wxButton.setText("微信登录");
		wxButton.setBackgroundResource(getContext().getResources()
				.getIdentifier("kkk_wxlogin_btn_selector", "drawable",
						getContext().getPackageName()));

		backLayout.addView(qqButton);
		backLayout.addView(wxButton);

		setContentView(backLayout, backLayoutParam);
	}

	public void setQqClickListener(View.OnClickListener qqClickListener) {
		// A null listener is ignored, which leaves any earlier listener in place.
		if (qqClickListener != null) {
			qqButton.setOnClickListener(qqClickListener);
		}
	}

	public void setWxClickListener(View.OnClickListener wxClickListener) {
		// Same rule as the QQ setter: null does not clear an existing listener.
		if (wxClickListener != null) {
			wxButton.setOnClickListener(wxClickListener);
		}
	}

}
