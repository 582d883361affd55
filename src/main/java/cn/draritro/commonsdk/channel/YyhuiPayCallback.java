/*
 * Turns iapppay payment results into charge notifications on YyhuiChannel. Result code 1001 is
 * treated as paid and 1003 as cancelled; any other code sends no charge callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

/**
 * 支付结果回调
 */
class YyhuiPayCallback implements IPayResultCallback {

    final YyhuiChannel channel;

    YyhuiPayCallback(YyhuiChannel yyhuChannel) {
        channel = yyhuChannel;
    }

    public void onPayResult(int resultCode, String signValue, String resultInfo) {
        // For 1001 the sign value is checked against channel.payKey, but the result only changes
        // the log line; notifyChargeFinished is sent in either case.
        if (1001 == resultCode) {
            CommonSdkLogger.log("xx", "signValue = " + signValue);
            if (signValue == null) {
                CommonSdkLogger.log("xx", "signValue is null ");
            }
            CommonSdkLogger.log("yyy", signValue + " ");
            String checkParam = channel.payKey;
            boolean isLegalSign = PayRequest.isLegalSign(signValue, checkParam);
            if (isLegalSign) {
                CommonSdkLogger.log("支付成功");
            } else {
                CommonSdkLogger.log("支付成功，但是验证签名失败");
            }
            // 支付流程完毕回调
            channel.notifyChargeFinished();
        } else if (1003 == resultCode) {  // 订单取消
            CommonSdkLogger.log("fang", "取消支付");
            channel.notifyChargeUnfinished();
        }
    }
}
