/*
 * Reacts to Unipay account switches and logouts by updating the shared currentUser field of
 * UnipaySdk and reporting the outcome through callBack.ReloginOnFinish, with status 0 for success
 * and 1 for failure.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;

import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;

/**
 * 监听联通账号的切换与注销.
 */
class UnipayStatusChangeListener implements
		AccountAPI.OnAccountStatusChangedListener {
	
	/** The channel. */
	final UnipaySdk channel;

	/**
	 * Instantiates a new unipay status change listener.
	 *
	 * @param channel the channel
	 */
	UnipayStatusChangeListener(UnipaySdk channel) {
		this.channel = channel;
	}

	@Override
	public void onAccountSwitched() {
		if (channel.callBack != null) {
			// Any exception, including a null user from getCurrentUserInfo, reports failure with
			// status 1, and steps already done, such as the login success notice, are not undone.
			try {
				channel.currentUser = UnipayAccountPlatform.getInstance()
						.getCurrentUserInfo();
				LoginHelper.onLoginSuccess(channel.activity, channel.currentUser.getUserId(),
						channel.currentUser.getNickname(), "unipay",
						channel.callBack);
				channel.callBack.ReloginOnFinish("切换帐号成功", 0);
				channel.reportUserLogin(channel.currentUser.getUserId());
			} catch (Exception e) {
				channel.callBack.ReloginOnFinish("帐号切换失败退出登录", 1);
			}

		}
	}

	@Override
	public void onLogout() {
		channel.currentUser = null;
		if (channel.callBack != null) {
			channel.callBack.ReloginOnFinish("帐号切换失败退出登录", 1);
		}

	}

}
