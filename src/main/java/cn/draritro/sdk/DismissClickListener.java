/*
 * Closes the login screen's exit dialog on click and clears the reference, so a second click does
 * nothing.
 */
package cn.draritro.sdk;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LoginAcitivity owner;

	DismissClickListener(LoginAcitivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.exitDialog != null) {
			owner.exitDialog.dismiss();
			owner.exitDialog = null;
		}
	}
}
