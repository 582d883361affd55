/*
 * Turns a payment result message into a charge report, where a what value of 9000 means success
 * and any other value means failure.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

class QqMessageHandler extends Handler{
	
	final QqSdk owner;

	QqMessageHandler(QqSdk owner) {
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==9000){
			owner.notifyChargeSuccess();
		}else{
			owner.notifyChargeFailed();
		}
	}
};
