package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.Logger2;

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
        if (1001 == resultCode) {
            Logger2.log("xx", "signValue = " + signValue);
            if (signValue == null) {
                Logger2.log("xx", "signValue is null ");
            }
            Logger2.log("yyy", signValue + " ");
            String checkParam = channel.payKey;
            boolean isLegalSign = PayRequest.isLegalSign(signValue, checkParam);
            if (isLegalSign) {
                Logger2.log("支付成功");
            } else {
                Logger2.log("支付成功，但是验证签名失败");
            }
            // 支付流程完毕回调
            channel.notifyChargeFinished();
        } else if (1003 == resultCode) {  // 订单取消
            Logger2.log("fang", "取消支付");
            channel.notifyChargeUnfinished();
        }
    }
}
