/*
 * Ticks once per second through the view. Each run decrements the owner's countdownSeconds, shows
 * the seconds left with the view disabled and posts itself again. When the count reaches zero it
 * resets to 90, restores the text and re-enables the view. Starting at 90, the first run shows 89.
 */
package cn.draritro.sdk;

import android.widget.TextView;

/**
 * 账户中心验证码按钮的 90 秒倒计时
 */
class CountdownRunnable implements Runnable {
	final AccountActivity owner;
	private TextView view;

	CountdownRunnable(AccountActivity owner, TextView view) {
		this.owner = owner;
		this.view = view;
	}

	public void run() {
		owner.countdownSeconds -= 1;
		if (owner.countdownSeconds <= 0) {
			owner.countdownSeconds = 90;
			view.setText("获取验证码");
			view.setEnabled(true);
		} else {
			view.setText(owner.countdownSeconds + "秒再获取");
			view.setEnabled(false);
			view.postDelayed(this, 1000L);
		}
	}
}
