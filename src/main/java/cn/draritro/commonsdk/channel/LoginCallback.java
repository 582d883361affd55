/*
 * Handles the TMGameSDK login result. On 100 it shows a toast, copies the player name and
 * signature key from the SDK's client info into the adapter, then starts backend verification; any
 * other code reports a login failure to the game.
 */
package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.tmgame.TMCallBackListener;
import com.tmgame.TMGameSDK;
import com.tmgame.utils.TMLogger;

class LoginCallback implements TMCallBackListener {
	final TianWanSdkAdapter owner;
	LoginCallback(TianWanSdkAdapter owner) {
		this.owner=owner;
	}

	@Override
	public void callback(int statuscode, String msg) {
		TMLogger.d(getClass(), "登录返回数据statuscode:"+statuscode);
		if (statuscode == 100) {
			Toast.makeText(owner.activity,"登陆成功", Toast.LENGTH_LONG).show();
			owner.loginName=TMGameSDK.defaultSDK()
					.getClientInfo().getLoginName();//玩家名称
			owner.loginKey=TMGameSDK.defaultSDK()
					.getClientInfo().getLoginKey();//用户签名 KEY
			// 登陆令牌不写入日志
			CommonSdkLogger.log("获得登录用户名:"+owner.loginName);
			// Verification runs on a new thread, and uid is set only once the backend accepts
			// these values.
			owner.verifyLogin();
		} else {
			owner.onLoginFailed();
		}
	}
}
