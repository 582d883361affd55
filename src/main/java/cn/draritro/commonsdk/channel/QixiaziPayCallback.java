/*
 * Maps the payment SDK's result code to the common charge callback. Code 1001 counts as success
 * only when PayRequest.isLegalSign accepts the sign value against sdk.loginKey. Every other
 * outcome, including a rejected signature, is reported through onPayCancelled.
 */
package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

class QixiaziPayCallback implements IPayResultCallback {
    final QixiaziSdk sdk;

    QixiaziPayCallback(QixiaziSdk qixiaziSdk) {
        sdk = qixiaziSdk;
    }

    public void onPayResult(int status, String signValue, String reason) {

        if (1001 == status) { // 支付成功

            CommonSdkLogger.log("xx", "signValue = " + signValue);

            // A null sign value only shows a toast here; execution still goes on to the signature
            // check below.
            if (null == signValue) {
                CommonSdkLogger.log("xx", "signValue is null ");
                Toast.makeText(sdk.activity, "没有签名值", Toast.LENGTH_LONG).show();
            }
            CommonSdkLogger.log("yyy", signValue + " ");
            // loginKey is the app key read in QixiaziSdk.init, so this check relies on init having
            // run first.
            if (PayRequest.isLegalSign(signValue, sdk.loginKey)) {
                CommonSdkLogger.log("支付成功");
                Toast.makeText(sdk.activity, "支付成功", Toast.LENGTH_LONG).show();
                sdk.onPaySucceeded();
            } else {
                CommonSdkLogger.log("支付成功，但是验证签名失败");
                sdk.onPayCancelled();
            }

        } else if (1003 == status) { // 取消支付
            Toast.makeText(sdk.activity, "取消支付", Toast.LENGTH_LONG).show();
            CommonSdkLogger.log("pay", "取消支付");
            sdk.onPayCancelled();
        } else {
            sdk.onPayCancelled();
        }

    }

}
