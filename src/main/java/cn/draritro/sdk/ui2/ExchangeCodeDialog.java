/*
 * Builds a small untitled dialog that shows an exchange code above a button for copying it. The
 * whole layout is made in code inside the constructor: a vertical white panel holds two text lines
 * and a gradient button. setContentView attaches the panel only after all children are added. The
 * button's click goes to CopyCodeClickListener, which receives this dialog, so its public context
 * and package-visible code fields are open to it.
 */
package cn.draritro.sdk.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

@SuppressLint({ "NewApi", "Override" })
@SuppressWarnings("deprecation")
class ExchangeCodeDialog extends Dialog {
	public Context					context;
	String							code;
	private StateListDrawable		buttonBackground;
	private LinearLayout			linearLayout;

	public ExchangeCodeDialog(Context context, String code){
		super(context);
		this.code = code;
		this.context = context;
		// A transparent window background hides the default dialog frame, so only the white panel
		// with its padding shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// requestWindowFeature must run before setContentView, or the platform throws; here it
		// comes before the content is set at the end of the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(0xFFFFFFFF);
		int padding = DensityUtil.dpToPx(context, 10);
		linearLayout.setPadding(padding, padding, padding, padding);
		TextView hintText = new TextView(context);
		hintText.setTextColor(0xFF787C7F);
		hintText.setTextSize(16);
		hintText.setText("兑换码："+code);
		TextView hintText2 = new TextView(context);
		hintText2.setTextColor(0xFFFF0000);
		hintText2.setTextSize(16);
		hintText2.setText("点击确定复制！");
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.topMargin = DensityUtil.dpToPx(context, 5);
		textParams.rightMargin = DensityUtil.dpToPx(context, 30);
		textParams.leftMargin = DensityUtil.dpToPx(context, 30);
		textParams.topMargin = DensityUtil.dpToPx(context, 5);
		// Both text views share one LayoutParams object, so they get the same margins, and any
		// later change to it affects both.
		linearLayout.addView(hintText,textParams);
		linearLayout.addView(hintText2,textParams);
		Button button = new Button(context);
		if (buttonBackground == null) {
			// The pressed and selected states, and the normal state, each get a gradient built
			// from these two colors; createGradientStateDrawable swaps the color order between
			// them.
			buttonBackground = SdkUtils.createGradientStateDrawable(this.context, -33280, -1937408, 7);
		}
		button.setBackgroundDrawable(buttonBackground);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		button.setText("确  定");
		button.setTextColor(Color.WHITE);
		button.setTextSize(18);
		buttonParams.gravity = Gravity.CENTER;
		buttonParams.topMargin = DensityUtil.dpToPx(context, 13);
		buttonParams.bottomMargin = DensityUtil.dpToPx(context, 10);
		button.setPadding(DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 5));
		linearLayout.addView(button,buttonParams);
		button.setOnClickListener(new CopyCodeClickListener(this));
		setContentView(this.linearLayout);
	}
}
