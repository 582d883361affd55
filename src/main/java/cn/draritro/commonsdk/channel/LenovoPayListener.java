/*
 * Turns LenovoGameApi pay results into charge callbacks on LenovoPlatform. Only result code 1001
 * with a signature that passes the check against the app key counts as success. Every other
 * outcome reports the charge as unfinished.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class LenovoPayListener implements LenovoGameApi.IPayResult{
    final LenovoPlatform owner;

    LenovoPayListener(LenovoPlatform sdk) {
        this.owner = sdk;
    }

    @Override
    public void onPayResult(int resultCode, String signValue, String resultInfo) {
        if (1001 == resultCode) {
            CommonSdkLogger.log("signValue = " + signValue);
            if(signValue == null)
            	CommonSdkLogger.log("signValue is null " );
            // A null signValue is only logged above and is still passed here. The check uses the
            // app key read for the platform's stored activity.
            if (LenovoGameApi.GamePayRequest.isLegalSign(signValue,PhoneInfoUtil.getAppkey(this.owner.activity))) {
            	CommonSdkLogger.log("islegalsign: " + true);
            	//支付成功
            	owner.notifyChargeSuccess();
			} else {
				owner.notifyChargeUnfinished();
			}
        } else if (1003 == resultCode) {
            owner.notifyChargeUnfinished();
            CommonSdkLogger.log("return cancel");
        } else {
        	CommonSdkLogger.log("支付失败" );
        	owner.notifyChargeUnfinished();
        }
    }

}
