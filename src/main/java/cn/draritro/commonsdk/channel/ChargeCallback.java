package cn.draritro.commonsdk.channel;

import com.tmgame.TMCallBackListener;
import com.tmgame.utils.TMLogger;

import cn.draritro.commonsdk.util.Logger2;

class ChargeCallback implements TMCallBackListener {
	final TianWanSdkAdapter owner;
	ChargeCallback(TianWanSdkAdapter owner) {
		this.owner=owner;
	}
	@Override
	public void callback(int statuscode, String msg) {
		TMLogger.d(this.getClass(), "充值返回值statuscode:"+statuscode);
		if(statuscode==100){
			owner.onChargeSuccess();
			Logger2.log("充值成功");
		}else if(statuscode==101){
			owner.onChargeFailed();
			Logger2.log("充值失败");
		}
	}
}
