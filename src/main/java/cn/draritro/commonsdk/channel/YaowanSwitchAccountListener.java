/*
 * On a successful Yaowan account switch, refreshes the static YaowanSdk.uid and re-registers the
 * login through LoginHelper.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;
import com.yw.platform.YWPlatform;

import cn.draritro.commonsdk.util.LoginHelper;

class YaowanSwitchAccountListener extends
		YWCallBackListener.OnSwitchAccountListener {

	final YaowanSdk owner;

	YaowanSwitchAccountListener(YaowanSdk owner) {
		super();
		this.owner = owner;
	}

	public void onSwitchAccount(int code) {
		// Non-zero codes do nothing here: unlike the login listener, there is no failure notice
		// and no reportLogin call.
		switch (code) {
		case 0: // 切换账号成功
			YaowanSdk.uid = ""
					+ YWPlatform.getInstance()
							.ywGetUid();
			LoginHelper.onLoginSuccess(owner.activity,
					YaowanSdk.uid,
					"",
					"yaowan",owner.callback);
			
			break;
		}
	}
}
