/*
 * Inflates the layout for cancelling a phone binding and fills in the current account's user name
 * and phone. It then exposes the input fields to the caller. One click listener supplied by the
 * caller serves both the get-code text and the submit button; the integer tags 3 and 4 set on them
 * let that listener tell the two apart. Callers read the entered code and the shown phone through
 * the getters, and can clear the code field after use.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.util.ResourceIds;

public class UnbindMobileView {
	public View					rootView;
	public EditText				authCodeEdit;
	public TextView				phoneText, usernameText, getAuthCodeText;

	public UnbindMobileView(Context context, View.OnClickListener listener) {
		initViews(context, listener);
	}

	private void initViews(Context context, View.OnClickListener listener) {
		// The layout is looked up by name at runtime; a missing name gives id 0, and inflate then
		// throws.
		rootView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("kkk_bingding_moblie_cancle", "layout", context.getPackageName()), null);
		usernameText = (TextView) rootView.findViewById(ResourceIds.getResourceId(context, "kkk_binding_username", "id"));
		phoneText = (TextView) rootView.findViewById(ResourceIds.getResourceId(context, "kkk_binding_phone", "id"));
		authCodeEdit = (EditText) rootView.findViewById(ResourceIds.getResourceId(context, "kkk_binding_authCode", "id"));
		getAuthCodeText = (TextView) rootView.findViewById(ResourceIds.getResourceId(context, "kkk_binding_getAuthCode", "id"));
		Button submitButton = (Button) rootView.findViewById(ResourceIds.getResourceId(context, "kkk_change_submit", "id"));
		// KkkService.currentAccount must already be set before this view is built; a null account
		// makes the constructor throw.
		usernameText.setText(KkkService.currentAccount.userName);
		phoneText.setText(KkkService.currentAccount.mobile);
		submitButton.setOnClickListener(listener);
		getAuthCodeText.setOnClickListener(listener);
		getAuthCodeText.setTag(Integer.valueOf(3));
		submitButton.setTag(Integer.valueOf(4));
	}

	public String getAuthCode() {
		return authCodeEdit.getText().toString();
	}

	public String getPhone() {
		return phoneText.getText().toString();
	}

	public void clearAuthCode() {
		authCodeEdit.setText("");
	}
}
