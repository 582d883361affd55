package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.Logger2;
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
            Logger2.log("signValue = " + signValue);
            if(signValue == null)
            	Logger2.log("signValue is null " );
            if (LenovoGameApi.GamePayRequest.isLegalSign(signValue,PhoneInfoUtil.getAppkey(this.owner.activity))) {
            	Logger2.log("islegalsign: " + true);
            	//支付成功
            	owner.notifyChargeSuccess();
			} else {
				owner.notifyChargeUnfinished();
			}
        } else if (1003 == resultCode) {
            owner.notifyChargeUnfinished();
            Logger2.log("return cancel");
        } else {
        	Logger2.log("支付失败" );
        	owner.notifyChargeUnfinished();
        }
    }

}
