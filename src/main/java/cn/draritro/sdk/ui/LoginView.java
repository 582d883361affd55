/*
 * Builds the login screen from a layout found by name and fills in the username and password from
 * the account held in KkkService. Taps on the login, register, pickup-password and pull-down
 * controls go to one caller listener, which tells them apart by tag. Several widgets are public,
 * so the caller can reach the username row, both inputs, the remember-password box and the
 * pull-down image directly, alongside the getters and setPassword.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;

/**
 * 
 * 登录窗口
 * 
 */

public class LoginView {

	public View rootView;

	private LinearLayout parentLayout;
	public LinearLayout usernameLayout;
	private LinearLayout passwordLayout;

	/**
	 * These inputs are public, so the caller may read or change them directly without going
	 * through the getters.
	 */
	public EditText usernameInput;
	public EditText passwordInput;
	public CheckBox rememberPasswordCheckBox;

	private TextView pickupPasswordText;

	private ImageView loginButton;
	private ImageView registerButton;

	public ImageView pullDownButton;

	public LoginView(Activity activity, OnClickListener onClick) {
		initView(activity, onClick);
	}

	private void initView(Activity activity, OnClickListener onClick) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The layout is inflated with no parent, so the caller must add rootView to a container.
		// Each name below must exist in the host package, or getIdentifier returns 0.
		rootView = inflater.inflate(activity.getResources().getIdentifier(
				"kkk_login", "layout", activity.getPackageName()), null);

		TextView tvUsername = (TextView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_tv_username", "id",
						activity.getPackageName()));

		TextView tvPwd = (TextView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_tv_pwd", "id",
						activity.getPackageName()));

		TextView tvRememberPwd = (TextView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_tv_remember_pwd", "id",
						activity.getPackageName()));

		parentLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_parent", "id",
						activity.getPackageName()));

		usernameLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_username_ll", "id",
						activity.getPackageName()));

		passwordLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_userPassword_ll", "id",
						activity.getPackageName()));

		usernameInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_login_username", "id",
						activity.getPackageName()));
		pullDownButton = (ImageView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_login_pull_down", "id",
						activity.getPackageName()));
		passwordInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_login_pwd", "id",
						activity.getPackageName()));
		rememberPasswordCheckBox = (CheckBox) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_login_remember_password",
						"id", activity.getPackageName()));
		pickupPasswordText = (TextView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_login_pickup_password",
						"id", activity.getPackageName()));

		loginButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_login_btn", "id",
						activity.getPackageName()));
		registerButton = (ImageView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_reg_btn", "id",
						activity.getPackageName()));

		// Tags 3, 4, 7 and 1 identify the four clickable views to the shared listener, so they
		// must stay distinct among views wired to it.
		loginButton.setTag(3);
		registerButton.setTag(4);
		pickupPasswordText.setTag(7);
		pullDownButton.setTag(1);

		// Both fields are filled only when an account exists, and both are overwritten with the
		// stored values. TextView shows a null value as empty text.
		if (KkkService.currentAccount != null) {
			usernameInput.setText(KkkService.currentAccount.userName);
			passwordInput.setText(KkkService.currentAccount.password);
		}

		pullDownButton.setOnClickListener(onClick);
		loginButton.setOnClickListener(onClick);
		registerButton.setOnClickListener(onClick);
		pickupPasswordText.setOnClickListener(onClick);
	}

	/**
	 * Returns the field's current text. This starts as the stored username but reflects any edits
	 * the user makes.
	 */
	public String getUsername() {
		return usernameInput.getText().toString();
	}

	/**
	 * Replaces the typed or pre-filled value. getPassword returns this text until the user edits
	 * the field again.
	 */
	public void setPassword(String password) {
		passwordInput.setText(password);
	}

	public String getPassword() {
		return passwordInput.getText().toString();
	}
}
