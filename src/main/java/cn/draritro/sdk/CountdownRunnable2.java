package cn.draritro.sdk;

class CountdownRunnable2 implements Runnable {
	final LoginAcitivity owner;

	CountdownRunnable2(LoginAcitivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.countdownSeconds -= 1;
		if (owner.countdownSeconds <= 0) {
			owner.countdownSeconds = 90;
			owner.accountLoginPanel.setText("获取验证码");
			owner.accountLoginPanel.setEnabled(true);
		} else {
			owner.accountLoginPanel.setText(owner.countdownSeconds + "秒再获取");
			owner.accountLoginPanel.setEnabled(false);
			owner.accountLoginPanel.titleView.postDelayed(this, 1000L);
		}
	}
}
