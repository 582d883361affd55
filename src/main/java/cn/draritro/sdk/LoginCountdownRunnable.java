/*
 * Counts down the security-code resend delay once a second by reposting itself on the panel's root
 * view. At zero it resets the counter to 90 and re-enables the button; e.g. from 2 it shows
 * "1秒再获取", then the next tick re-enables.
 */
package cn.draritro.sdk;

class LoginCountdownRunnable implements Runnable {
	final LoginAcitivity owner;

	LoginCountdownRunnable(LoginAcitivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.countdownSeconds -= 1;
		if (owner.countdownSeconds <= 0) {
			owner.countdownSeconds = 90;
			owner.findPasswordPanel.setSecurityCodeText("获取验证码");
			owner.findPasswordPanel.setSecurityCodeClickable(true);
		} else {
			owner.findPasswordPanel.setSecurityCodeText(owner.countdownSeconds + "秒再获取");
			owner.findPasswordPanel.setSecurityCodeClickable(false);
			owner.findPasswordPanel.rootView.postDelayed(this, 1000L);
		}
	}
}
