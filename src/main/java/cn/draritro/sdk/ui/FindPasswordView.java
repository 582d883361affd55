/*
 * Builds the password recovery screen. It inflates a layout found by name, looks up its inputs and
 * buttons, and fills in the username and phone from the account held in KkkService. Four clickable
 * views share one caller listener, which tells them apart by tag. The caller reads the typed
 * username, phone and security code through the getters. It also sets the security code label's
 * text and whether the label responds to taps.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;

/**
 * 
 * 找回密码窗口
 * 
 */
public class FindPasswordView {

	public View rootView;

	private LinearLayout parentLayout;
	private LinearLayout usernameLayout;
	private LinearLayout phoneLayout;

	private EditText usernameInput;
	private EditText phoneInput;
	private EditText securityCodeInput;

	private ImageView backButton;
	private ImageView okButton;
	private ImageView contactServiceButton;
	
	private TextView securityCodeText;

	public FindPasswordView(Activity activity, OnClickListener onclick) {
		initView(activity, onclick);
	}

	private void initView(Activity activity, OnClickListener onClick) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The layout is inflated with no parent, so the layout's root params are ignored and the
		// caller must add rootView to a container itself. A name missing from the package makes
		// getIdentifier return 0, and inflation then fails.
		rootView = inflater.inflate(activity.getResources().getIdentifier(
				"kkk_find_password", "layout", activity.getPackageName()), null);

		parentLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_parent", "id",
						activity.getPackageName()));

		usernameLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_username_ll", "id",
						activity.getPackageName()));
		usernameInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_find_pwd_username", "id",
						activity.getPackageName()));

		phoneLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_ph_ll", "id",
						activity.getPackageName()));
		phoneInput = (EditText) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_find_pwd_ph", "id",
						activity.getPackageName()));

		securityCodeInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_find_pwd_security_code_et",
						"id", activity.getPackageName()));
		securityCodeText = (TextView) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_find_pwd_security_code_tv",
						"id", activity.getPackageName()));

		okButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_find_pwd_ok", "id",
						activity.getPackageName()));

		backButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_find_pwd_back", "id",
						activity.getPackageName()));
		
		contactServiceButton = (ImageView)rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_find_pwd_contact_service_btn", "id",
						activity.getPackageName()));

		// The fields are filled only when an account is present. The username is always copied.
		// The phone is set only when it is non-empty, so otherwise the field keeps its layout
		// default.
		if (KkkService.currentAccount != null) {
			usernameInput.setText(KkkService.currentAccount.userName);

			if (!TextUtils.isEmpty(KkkService.currentAccount.mobile)) {
				phoneInput.setText(KkkService.currentAccount.mobile);
			}
		}

		// Tags 10, 9, 8 and 12 identify the four views to the single listener, so they must stay
		// distinct among views wired to it.
		securityCodeText.setTag(10);
		backButton.setTag(9);
		okButton.setTag(8);
		contactServiceButton.setTag(12);
		
		contactServiceButton.setOnClickListener(onClick);
		backButton.setOnClickListener(onClick);
		okButton.setOnClickListener(onClick);
		securityCodeText.setOnClickListener(onClick);
	}

	public String getUsername() {
		return usernameInput.getText().toString();
	}

	/**
	 * This changes only the label's text. Whether the label still responds to taps is controlled
	 * separately through setSecurityCodeClickable.
	 */
	public void setSecurityCodeText(String content) {
		securityCodeText.setText(content);
	}

	/**
	 * With false, the label stops responding to taps, so the listener attached in initView is not
	 * reached from it until this is called with true.
	 */
	public void setSecurityCodeClickable(boolean clickable) {
		securityCodeText.setClickable(clickable);
		securityCodeText.setClickable(clickable);
	}

	/**
	 * Returns the raw field text, which may be empty. No trimming or validation is done here, and
	 * the same holds for getPhone and getUsername.
	 */
	public String getSecurityCode() {
		return securityCodeInput.getText().toString();
	}

	public String getPhone() {
		return phoneInput.getText().toString();
	}
}
