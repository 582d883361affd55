/*
 * Receives the result of a Unipay payment started by QqSdk.doPay, packs it into one JSON object
 * with the order id, the stored QQ tokens and app and zone ids, and tells the owner's message
 * handler whether the payment went through.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class QqPayCallback extends IUnipayServiceCallBack.Stub {

	final QqSdk owner;

	QqPayCallback(QqSdk owner) {
		this.owner=owner;
	}

	@Override
	public void UnipayCallBack(int resultCode, int payChannel, int payState,
			int providerState, int saveNum, String resultMsg, String extendInfo) {
		JSONObject object = new JSONObject();
		try {
			object.put("resultCode", resultCode);
			object.put("payChannel", payChannel);
			object.put("payState", payState);
			object.put("providerState", providerState);
			object.put("saveNum", saveNum);
			object.put("resultMsg", resultMsg);
			object.put("extendInfo", extendInfo);
			object.put("order_id", owner.orderId);
			// Integer division by the rate that createOrder stored, so saveNum 105 with rate 10
			// gives 10; a rate of 0 throws ArithmeticException, which the JSONException catch does
			// not handle.
			object.put("amount", saveNum/owner.rate);
			object.put("appid", PhoneInfoUtil.getAppIdTX(owner.activity));
			object.put("openkey", QqSdk.userInfo.accessToken);
			object.put("pay_token", QqSdk.userInfo.payToken);
			object.put("openid", QqSdk.userInfo.openid);
			object.put("pf", QqSdk.userInfo.pf);
			object.put("pfkey", QqSdk.userInfo.pkey);
			object.put("type", owner.env);
			object.put("zoneid", PhoneInfoUtil.getServiceID(owner.activity));
		} catch (JSONException e) {
			// A failed put is only printed, and the object is still used below with the fields
			// added so far.
			e.printStackTrace();
		}
		// Only resultCode 0 counts as success: the handler gets message 9000 and QqOrderReportTask
		// sends the JSON on a new thread; any other code sends message 0.
		if(resultCode==0){
			owner.messageHandler.sendEmptyMessage(9000);
			new Thread(new QqOrderReportTask(this, object)).start();
		}else{
			owner.messageHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void UnipayNeedLogin() {
		CommonSdkLogger.log("UnipayNeedLogin");
	}

}
