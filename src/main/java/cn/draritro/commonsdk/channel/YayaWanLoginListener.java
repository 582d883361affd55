/*
 * Turns YayaWan SDK login events into results for YayaWanChannel: a cancel reports 2 and an error
 * reports -1. A logout starts a new login. A success records the user id, reports it through
 * LoginHelper and saves it, then starts an update check.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginHelper;

import com.yayawan.sdk.callback.YayaWanUserCallback;
import com.yayawan.sdk.domain.User;
import com.yayawan.sdk.main.YayaWan;

class YayaWanLoginListener implements YayaWanUserCallback {
	final YayaWanChannel channel;
	final Activity activity;

	YayaWanLoginListener(YayaWanChannel channel, Activity activity) {
		this.channel = channel;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		System.out.println("登录退出");
		channel.notifyLoginResult(2);
	}

	@Override
	public void onError(int arg0) {
		System.out.println("登录失败");
		channel.notifyLoginResult(-1);
	}

	@Override
	public void onLogout() {
		// A logout reopens login right away on the stored activity, with null as the second
		// argument.
		channel.login(activity,null);
	}

	@Override
	public void onSuccess(User user, int isCheckCardUser) {
		System.out.println("登录成功");
		System.out.println("用户信息"+user);
		// The numeric uid becomes a string on the channel, so LoginHelper and saveUserId both read
		// the same value.
		channel.userId = user.uid+"";
		LoginHelper.onLoginSuccess(channel.activity, channel.userId,
				"", "yayawan", channel.callback);
		channel.saveUserId(channel.userId);
		//检查更新
		YayaWan.update(activity, new YayaWanUpdateListener(this));
	}
}
