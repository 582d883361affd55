/*
 * Maps the Meizu pay result onto the platform's charge callback. Code 0 is success and every other
 * code is an unfinished charge, with a log line for codes other than 2. It reaches MeizuPlatform
 * through the MeizuOrderTask that created it.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzPayListener;

class MeizuPayListener implements MzPayListener{
    final MeizuOrderTask owner;

    MeizuPayListener(MeizuOrderTask meizuOrderTask) {
        this.owner = meizuOrderTask;
    }

    @Override
    public void onPayResult(int code, MzBuyInfo info, String message) {
        switch (code) {
            case 0:
                CommonSdkLogger.log("支付成功 : " + info.getOrderId());
                owner.owner.notifyChargeSuccess();
                break;
            case 2:
                owner.owner.notifyChargeUnfinished();
                break;
            default:
                owner.owner.notifyChargeUnfinished();
                CommonSdkLogger.log("支付失败 : " + message + " , code = " + code);
                break;
        }
    }

}
