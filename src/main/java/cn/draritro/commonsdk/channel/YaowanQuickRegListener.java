/*
 * Handles the end of a Yaowan quick registration. On code 0 it stores the platform uid in
 * YaowanSdk's static field, completes login through LoginHelper with an empty second value, and
 * starts the login report.
 */
package cn.draritro.commonsdk.channel;

import com.yw.platform.YWCallBackListener;
import com.yw.platform.YWPlatform;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

class YaowanQuickRegListener extends
		YWCallBackListener.OnQuickRegProcessListener {

	final YaowanQuickRegHandler owner;

	YaowanQuickRegListener(YaowanQuickRegHandler owner) {
		super();
		this.owner = owner;
	}

	public void finishRegProcess(int code) {
		// Only code 0 is acted on; any other code returns without calling the game's callback.
		switch (code) {
		case 0: // 账户注册成功，并登陆成功
			YaowanSdk.uid = ""
					+ YWPlatform.getInstance().ywGetUid();

			CommonSdkLogger.log("uid==" + YaowanSdk.uid, "reg");
			
			LoginHelper.onLoginSuccess(owner.owner.activity,
					YaowanSdk.uid,
					"",
					"yaowan",owner.owner.callback);
			
			owner.owner.reportLogin(YaowanSdk.uid);
			break;
		}
	}
}
