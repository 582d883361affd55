/*
 * Passes the payment SDK's login result on to the owning adapter.
 */
package cn.draritro.commonsdk.channel;

import com.jodo.paysdk.interfaces.LoginCallbackListener;

class LoginCallbackAdapter implements LoginCallbackListener {

	final JodoSdkAdapter owner;

    LoginCallbackAdapter(JodoSdkAdapter jodoSdkAdapter) {
		this.owner = jodoSdkAdapter;
    }

    @Override
    public void onLoginCallback(int stateCode, String uid, String session) {
		if (stateCode == 0) {
			// 登录成功
			owner.userId = uid;
			// The uid is stored first so the success path reached after session verification can
			// report it; stateCode values other than 0 and 1 are ignored.
			owner.verifySession(session);
		} else if (stateCode == 1) {
			// 登录失败
			owner.notifyLoginFailed(-1);
		}
	}
}
