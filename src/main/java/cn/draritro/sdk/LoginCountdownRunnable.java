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
			owner.accountLoginPanel.setSecurityCodeText("获取验证码");
			owner.accountLoginPanel.setSecurityCodeClickable(true);
		} else {
			owner.accountLoginPanel.setSecurityCodeText(owner.countdownSeconds + "秒再获取");
			owner.accountLoginPanel.setSecurityCodeClickable(false);
			owner.accountLoginPanel.rootView.postDelayed(this, 1000L);
		}
	}
}
