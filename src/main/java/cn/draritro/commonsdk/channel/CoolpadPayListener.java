package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

/**
 * Turns iapppay payment results into CoolpadChannel charge callbacks.
 */
class CoolpadPayListener implements IPayResultCallback {
    final CoolpadChannel channel;

    CoolpadPayListener(CoolpadChannel channel) {
        this.channel = channel;
    }

    public void onPayResult(int statusCode, String signValue, String resultInfo) {
        // Status 1001 leads to onChargeSuccess and 1003 to onChargeCancelled; any other status is
        // ignored, and no charge callback fires.
        if (1001 == statusCode) { // 当返回码等于1001
            CommonSdkLogger.log("signValue = " + signValue);

            if (signValue == null) {
                CommonSdkLogger.log("没有签名值");
            }
            // This reads the key stored by the startPayment call that launched this payment, so
            // payKeys is never null here.
            String my_publicKey = channel.payKeys[1];
            boolean isLegalSign = PayRequest.isLegalSign(signValue, my_publicKey);
            if (isLegalSign) {
                CommonSdkLogger.log("payexample", "支付成功");
            } else {
                CommonSdkLogger.log("支付成功，但是验证签名失败");
            }
            channel.onChargeSuccess();
        } else if (1003 == statusCode) {
            // The toast uses the channel's activity, which pay set before the payment started.
            Toast.makeText(channel.activity, "取消支付", Toast.LENGTH_LONG).show();
            channel.onChargeCancelled();
            CommonSdkLogger.log("取消支付");
        }
    }
}
