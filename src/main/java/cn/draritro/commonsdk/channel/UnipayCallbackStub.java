/*
 * Receives unipay charge results for the adapter, stores the result code and builds a JSON record
 * that combines the callback values with order, user and platform data held by the adapter. A
 * result code of 0 counts as success: chargeHandler gets message 9000 and the record goes to
 * ChargeResultPoster on a new thread. Any other code only sends message 0 to chargeHandler, and
 * the need-login case reports an unfinished charge directly.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.QQBaseActivity;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class UnipayCallbackStub extends IUnipayServiceCallBack.Stub {
    final QQSdkAdapter sdk;

    UnipayCallbackStub(QQSdkAdapter owner) {
        this.sdk = owner;
    }

    @Override
    public void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg, String extendInfo) {
        CommonSdkLogger.log("UnipayPlugAPI", "UnipayCallBack \n\n" + "resultCode = " + resultCode + "\n" + "payChannel = " + payChannel + "\n" + "payState = " + payState + "\n" + "providerState = " + providerState);

        // Stored before the retry message is sent, since RetryBindHandler reads it to decide
        // whether to rebind.
        this.sdk.unipayResult = resultCode;
        this.sdk.retryHandler.sendEmptyMessage(0);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("resultCode", resultCode);
            jObject.put("payChannel", payChannel);
            jObject.put("payState", payState);
            jObject.put("providerState", providerState);
            jObject.put("saveNum", saveNum);
            jObject.put("resultMsg", resultMsg);
            jObject.put("extendInfo", extendInfo);
            jObject.put("order_id", this.sdk.orderId);
            // Integer division of saveNum by rate, e.g. 65 / 10 gives 6.
            jObject.put("amount", saveNum / this.sdk.rate);
            jObject.put("appid", PhoneInfoUtil.getAppId(this.sdk.activity));
            jObject.put("openkey", QQSdkAdapter.userInfo.accessToken);
            jObject.put("openid", QQSdkAdapter.userInfo.openid);
            jObject.put("pf", QQSdkAdapter.userInfo.pf);
            jObject.put("pfkey", QQSdkAdapter.userInfo.pkey);
            jObject.put("type", QQBaseActivity.type);
            // Only QQ logins carry pay_token; every other platform is labelled wx.
            if (QQSdkAdapter.platformId == WeGame.QQPLATID) {
                jObject.put("login_type", "qq");
                jObject.put("pay_token", QQSdkAdapter.userInfo.payToken);
            } else {
                jObject.put("login_type", "wx");
            }
            jObject.put("zoneid", PhoneInfoUtil.getServiceID(this.sdk.activity));
        } catch (JSONException e) {
            // The partly filled object is still used below after a JSONException.
            e.printStackTrace();
        }
        if (resultCode == 0) {
            this.sdk.chargeHandler.sendEmptyMessage(9000);
            new Thread(new ChargeResultPoster(this, jObject)).start();
            return;
        }
        this.sdk.chargeHandler.sendEmptyMessage(0);
    }

    @Override
    public void UnipayNeedLogin() {
        CommonSdkLogger.log("支付结果UnipayPlugAPI", "UnipayNeedLogin");
        this.sdk.onChargeUnfinished();
    }
}
