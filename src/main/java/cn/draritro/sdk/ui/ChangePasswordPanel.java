/*
 * Shows the current account's user name and password from KkkService.currentAccount in a panel
 * inflated from the layout named kkk_change_password_panel, and collects a new password. The
 * submit button forwards clicks to the caller's shared listener. The caller can then read the new
 * password with getNewPassword, empty the field with clearNewPassword and refresh the label with
 * resetPasswordLabel.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;

public class ChangePasswordPanel {

	private EditText newPasswordInput;
	private TextView passwordLabel;
	public View root;

	public ChangePasswordPanel(Context c, OnClickListener click){
		initViews(c, click);
	}
	
	private void initViews(Context c, OnClickListener click) {
		// Layout and view ids are looked up by name in the host app's package at runtime. If a
		// name is missing, getIdentifier returns 0 and the inflate or cast fails at runtime.
		root = LayoutInflater.from(c).inflate(c.getResources().getIdentifier("kkk_change_password_panel", "layout", c.getPackageName()), null);
		newPasswordInput = (EditText)root.findViewById(c.getResources().getIdentifier("kkk_change_new_password", "id", c.getPackageName()));
		Button submitButton = (Button)root.findViewById(c.getResources().getIdentifier("kkk_change_submit", "id", c.getPackageName()));
		TextView usernameText = (TextView)root.findViewById(c.getResources().getIdentifier("kkk_change_username", "id", c.getPackageName()));
		passwordLabel = (TextView)root.findViewById(c.getResources().getIdentifier("kkk_change_password", "id", c.getPackageName()));
		
		usernameText.setText(KkkService.currentAccount.userName);
		passwordLabel.setText(KkkService.currentAccount.password);
		
		// Tag 11 lets one listener shared across panels tell this button apart, as the back button
		// in ConnectionPanel uses tag 5.
		submitButton.setTag(11);
		submitButton.setOnClickListener(click);
		
	}

	public String getNewPassword() {
		return newPasswordInput.getText().toString();
	}

	/**
	 * Re-reads the password from KkkService.currentAccount, so call it after that account has been
	 * updated to show the new value.
	 */
	public void resetPasswordLabel() {
		passwordLabel.setText(KkkService.currentAccount.password);
	}

	public void clearNewPassword() {
		newPasswordInput.setText("");
	}
}
