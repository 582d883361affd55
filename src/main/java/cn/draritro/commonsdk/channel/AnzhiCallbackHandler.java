/*
 * Parses each JSON result the channel SDK delivers and dispatches on its callback_key. For
 * payments, code 200 means charge success and any other code means failure. Logout is reported as
 * a relogin result, and login stores the uid, then reports success through LoginHelper or failure.
 * Unknown keys are ignored.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.LoginHelper;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONObject;

class AnzhiCallbackHandler implements AnzhiCallback{
	final AnzhiSdkAdapter owner;

	AnzhiCallbackHandler(AnzhiSdkAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onCallback(CPInfo mCpInfo, String jsonResult) {
		try {
			Log.e("anzhi", "result " + jsonResult);
			JSONObject jsonObject = new JSONObject(jsonResult);
			String callback_key = jsonObject.optString("callback_key");
			if ("key_pay".equals(callback_key)) {
				// ====支付回调====
				int code = jsonObject.optInt("code");
				String desc = jsonObject.optString("desc");
				String orderId = jsonObject.optString("order_id");
				String price = jsonObject.optString("price");
				String time = jsonObject.optString("time");
				// optInt yields 0 for a missing code, which counts as failure.
				if (code == 200) {
					owner.notifyChargeSuccess();
				} else {
					owner.notifyChargeFailed();
				}
			} else if ("key_logout".equals(callback_key)) {
				// ==注销用户==
				owner.callBack.ReloginOnFinish("账户已退出", 0);
			} else if ("key_login".equals(callback_key)) {
				int code = jsonObject.optInt("code");
				jsonObject.optString("code_desc");
				String login_name = jsonObject.optString("login_name");
				// uid is stored before code is checked, and getString throws when uid is absent;
				// an exception from any branch ends in notifyLoginFailed.
				AnzhiSdkAdapter.uid = jsonObject.getString("uid");
				if (code == 200) {
					LoginHelper.onLoginSuccess(owner.activity, AnzhiSdkAdapter.uid, login_name,
							"anzhi", owner.callBack);
				} else {
					owner.notifyLoginFailed();
				}
			}
		} catch (Exception e) {
			owner.notifyLoginFailed();
		}
	}
}
