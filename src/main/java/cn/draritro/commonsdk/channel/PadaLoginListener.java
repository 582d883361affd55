/*
 * Receives the Pada SDK login outcome. On success it stores the role id as the channel's userId
 * and starts server authentication with the role token. On failure it logs the known error codes
 * and reports -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.pada.gamesdk.PadaSDKManager;
import com.pada.gamesdk.sdkinterface.ILoginCallbackListener;

class PadaLoginListener implements ILoginCallbackListener{
	final PadaChannel channel;
	PadaLoginListener(PadaChannel channel){
		this.channel = channel;
	}
	
	/**
	 * 登录成功回调：保存角色ID，并向服务器验证角色Token
	 */
	public void onPadaLoginSuccess() {

		// 保存游戏角色ID
		channel.userId = PadaSDKManager.getInstance().getLoginRoleId();
		String roleName = PadaSDKManager.getInstance().getLoginRoleName();
		String roleToken = PadaSDKManager.getInstance().getLoginRoleToken();
		CommonSdkLogger.log("APP Sample", "onPadaLoginSuccess roleId:" + channel.userId
				+ ",roleName:" + roleName);
		// userId is set before this call because PadaLoginHandler later reads it from the channel.
		channel.authenticateRole(roleToken);
	}

	/**
	 * 登录失败回调
	 */
	public void onPadaLoginFail(int errorCode) {
		// Codes not listed are not logged; every failure still ends in notifyLoginResult(-1).
		switch (errorCode) {
		case 20000:
			CommonSdkLogger.log("onPadaLoginFail errorMsg", "padaServiceFramework没有安装");
			break;
		case 20001:
			CommonSdkLogger.log("onPadaLoginFail errorMsg", "在调用SDK前没有初始化，既没有调用init ");
			break;
		case 20002:
			CommonSdkLogger.log("onPadaLoginFail errorMsg", "之前没有调用initialAppInfo");
			break;
		case 20005:
			CommonSdkLogger.log("onPadaLoginFail errorMsg", "取消登录");
			break;
		}
		channel.notifyLoginResult(-1);
	}
}
