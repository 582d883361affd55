package cn.draritro.sdk.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.SdkUtils;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
class MessageDialog extends Dialog {
	public Activity					activity;
	public boolean					finishOnConfirm;
	private StateListDrawable		buttonBackground;
	private LinearLayout			linearLayout;

	MessageDialog(Activity activity, String message, boolean flag){
		super(activity);
		this.activity = activity;
		finishOnConfirm = flag;
		// A transparent window background hides the default dialog frame, so only the white layout
		// shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// This must run before setContentView. Requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(0xFFFFFFFF);
		int padding = DensityUtil.dpToPx(activity, 10);
		linearLayout.setPadding(padding, padding, padding, padding);
		TextView hintText = new TextView(activity);
		hintText.setTextColor(0xFF787C7F);
		hintText.setTextSize(16);
		hintText.setText(message);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.topMargin = DensityUtil.dpToPx(activity, 5);
		textParams.rightMargin = DensityUtil.dpToPx(activity, 20);
		textParams.leftMargin = DensityUtil.dpToPx(activity, 20);
		textParams.topMargin = DensityUtil.dpToPx(activity, 5);
		linearLayout.addView(hintText,textParams);
		Button button = new Button(activity);
		// The field is always null inside the constructor, so this branch always builds a new
		// drawable.
		if (buttonBackground == null) {
			buttonBackground = SdkUtils.createGradientStateDrawable(this.activity, -33280, -1937408, 7);
		}
		button.setBackgroundDrawable(buttonBackground);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		button.setText("确  定");
		button.setTextColor(Color.WHITE);
		button.setTextSize(18);
		buttonParams.gravity = Gravity.CENTER;
		buttonParams.topMargin = DensityUtil.dpToPx(activity, 13);
		buttonParams.bottomMargin = DensityUtil.dpToPx(activity, 10);
		button.setPadding(DensityUtil.dpToPx(activity, 20), DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 20), DensityUtil.dpToPx(activity, 5));
		linearLayout.addView(button,buttonParams);
		button.setOnClickListener(new MessageDialogClickListener(this));
		setContentView(linearLayout);
	}

	/**
	 * The empty body means the back key does not cancel the dialog. The button is the way out.
	 */
	@Override
	public void onBackPressed() {
	}
}
