/*
 * Builds the reset-password screen from a layout found by name. It has one password field, read
 * through getPassword, and a confirm image tagged 14 that forwards taps to the caller's listener.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 
 * 重设密码
 * 
 */
public class ResetPasswordView {

	public View rootView;

	private EditText passwordInput;

	private ImageView okButton;

	public ResetPasswordView(Activity activity, OnClickListener onClick) {
		initView(activity, onClick);
	}

	private void initView(Activity activity, OnClickListener onClick) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The layout is inflated with no parent, so the caller must add rootView to a container. A
		// layout or id name missing from the host package makes getIdentifier return 0, and the
		// lookup then fails.
		rootView = inflater.inflate(activity.getResources().getIdentifier(
				"kkk_reset_password", "layout", activity.getPackageName()),
				null);

		passwordInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_reset_pwd", "id",
						activity.getPackageName()));

		okButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_reset_pwd_ok", "id",
						activity.getPackageName()));

		okButton.setTag(14);
		okButton.setOnClickListener(onClick);
	}

	/**
	 * Returns the raw field text, which may be empty, with no trimming or checks.
	 */
	public String getPassword() {
		return passwordInput.getText().toString();
	}
}
