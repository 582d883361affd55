/*
 * Inflates a phone-binding panel from a layout found by name and keeps references to its username
 * label, phone field, auth-code field and auth-code button. The caller's single click listener
 * serves both the auth-code button and the submit button, which carry Integer tags 1 and 2. The
 * username comes from KkkService.currentAccount during construction, so currentAccount must be
 * non-null before the panel is built. The caller adds panelView to its own hierarchy and reads the
 * inputs through the getters.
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

public class MobileBindingPanel {
	public EditText authCodeEdit;
	public View panelView;
	public TextView authCodeButton;
	public EditText phoneEdit;
	public TextView usernameView;

	public MobileBindingPanel(Context context, View.OnClickListener listener) {
		init(context, listener);
	}

	private void init(Context context, View.OnClickListener listener) {
		// With a null root, the layout_ attributes on the layout's root element are ignored until
		// the caller attaches panelView to a parent.
		panelView = LayoutInflater.from(context).inflate(
				context.getResources().getIdentifier(
						"kkk_binding_mobile_panel", "layout",
						context.getPackageName()), null);
		// If the layout lacks any of these ids, findViewById returns null and the setText or
		// setOnClickListener calls below throw.
		this.usernameView = (TextView) this.panelView.findViewById(ResourceIds
				.getResourceId(context, "kkk_binding_username", "id"));
		this.phoneEdit = (EditText) this.panelView.findViewById(ResourceIds
				.getResourceId(context, "kkk_binding_phNum", "id"));
		this.authCodeEdit = (EditText) this.panelView.findViewById(ResourceIds
				.getResourceId(context, "kkk_binding_authCode", "id"));
		this.authCodeButton = (TextView) this.panelView.findViewById(ResourceIds
				.getResourceId(context, "kkk_binding_getAuthCode", "id"));
		// The submit button is kept only in a local variable, so afterwards it is reached only
		// through the listener's View argument.
		Button submitButton = (Button) this.panelView.findViewById(ResourceIds
				.getResourceId(context, "kkk_change_submit", "id"));
		
		this.usernameView.setText(KkkService.currentAccount.userName);
		this.authCodeButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		// tags let the shared listener tell the two buttons apart
		this.authCodeButton.setTag(Integer.valueOf(1));
		submitButton.setTag(Integer.valueOf(2));
	}

	public String getAuthCode() {
		return this.authCodeEdit.getText().toString();
	}

	public String getPhone() {
		return this.phoneEdit.getText().toString();
	}

	/**
	 * Clears only the two input fields; the username label keeps its value.
	 */
	public void clearInputs() {
		this.authCodeEdit.setText("");
		this.phoneEdit.setText("");
	}
}
