/*
 * Handles the Youle login result: status 1 extracts the uid and reports success through
 * LoginHelper, status 2 is forwarded as code 2, and anything else as -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.xdwan.gamesdk.init.LoginCallBackListener;

class YouleLoginListener implements LoginCallBackListener {

	final YouleSdk owner;

	YouleLoginListener(YouleSdk owner) {
		this.owner = owner;
	}

	@Override
	public void callback(int status, String msg) {
		CommonSdkLogger.log(msg, "login");
		switch (status) {
		case 1:// 登陆成功
			// Takes the text after the last "//", splits it on "&" and reads the first three
			// parts, so "x//uid=42&s=a&t=b" yields uid "42", the value after the last "=".
			String substring = msg.substring(msg.lastIndexOf("//") + 2);
			
			String[] split = substring.split("&");
			if (split.length > 0) {
				String str_uid = split[0];
				String str_source = split[1];
				String str_token = split[2];
				
				YouleSdk.uid = str_uid.substring(str_uid.lastIndexOf("=") + 1);
				
				LoginHelper.onLoginSuccess(owner.activity, str_uid.substring(str_uid.lastIndexOf("=") + 1), "", "youle",owner.callback);
				owner.submitUid(YouleSdk.uid);
			}
			break;
		case 2:
			owner.notifyLoginResult(2);
			break;
		default:// 账号登陆失败
			owner.notifyLoginResult(-1);
			break;
		}
		
	}

	}
