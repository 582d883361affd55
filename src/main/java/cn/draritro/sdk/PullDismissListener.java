/*
 * Restores the login pull button to the "kkk_login_pull" image whenever the pop-up it is attached
 * to is dismissed.
 */
package cn.draritro.sdk;

import android.widget.PopupWindow;

class PullDismissListener implements PopupWindow.OnDismissListener {
	final LoginAcitivity owner;

	PullDismissListener(LoginAcitivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss() {
		owner.setPullButtonImage("kkk_login_pull");
	}
}
