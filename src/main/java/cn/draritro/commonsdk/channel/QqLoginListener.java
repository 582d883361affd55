/*
 * Receives the result of the QQ login started by QqSdk.login, copies the tokens from the response
 * into the static QqSdk.userInfo, and reports success, cancel or failure to the owner's callback.
 */
package cn.draritro.commonsdk.channel;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

class QqLoginListener implements IUiListener {

	final QqSdk owner;

	QqLoginListener(QqSdk owner) {
		this.owner=owner;
	}

	@Override
	public void onCancel() {
		CommonSdkLogger.log("onCancel");
		// Cancel reports status 2, while errors and unreadable responses report -1.
		owner.notifyLoginResult(2);
	}

	@Override
	public void onComplete(Object obj) {
		try {
			CommonSdkLogger.log("onComplete");
			JSONObject jsonObject = new JSONObject(obj.toString());
			// Each getString throws if its key is missing, so a response without any one of these
			// keys ends in the catch, with the fields read before it already written into
			// userInfo.
			QqSdk.userInfo.accessToken = jsonObject.getString("access_token");
			QqSdk.userInfo.uid = jsonObject.getString("openid");
			QqSdk.userInfo.payToken=jsonObject.getString("pay_token");
			// expires_in is not stored, but if it is missing the login still fails.
			jsonObject.getString("expires_in");
			QqSdk.userInfo.pf=jsonObject.getString("pf");
			QqSdk.userInfo.pkey=jsonObject.getString("pfkey");
			QqSdk.userInfo.openid=jsonObject.getString("openid");
			// The openid serves as both uid and openid, and the username passed on is empty.
			LoginHelper.onLoginSuccess(owner.activity, QqSdk.userInfo.uid, "", "qq", owner.callBack);
			owner.saveUid(QqSdk.userInfo.uid);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.notifyLoginResult(-1);
		}
	}

	@Override
	public void onError(UiError e) {
		CommonSdkLogger.log("onError");
		CommonSdkLogger.log("" + e);
		owner.notifyLoginResult(-1);
	}

}
