/*
 * Handles an order reply posted to the charge screen. If the dialog was cancelled, it does
 * nothing. Otherwise it closes the progress dialog and stores the PayOrder from msg.obj. A null
 * reply gets a network-failure toast, and a nonzero status gets a toast with the server's message.
 * A successful reply starts the payment path chosen by msg.what.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.ToastUtil;

class ChargeHandler extends Handler {
	final ChargeAcitivity owner;

	ChargeHandler(ChargeAcitivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage( Message msg )
    {
		if (!owner.dialogDismissed) {
				owner.dismissDialog(owner.progressDialog);
	        	owner.payResult = (PayOrder)msg.obj;
	        	if (owner.payResult == null) {
	        		ToastUtil.showToast(owner, "对不起，网络连接失败，请确认您的网络是否正常后再尝试，如需帮助请联系客服!");
	        	} else if (owner.payResult.status != 0) {
	        		ToastUtil.showToast(owner, owner.payResult.message);
	        	} else {
	        		owner.lastBackTime = System.currentTimeMillis();
	        		// Code 1 only shows the order message. Codes 2 and 3 pass the order to
	        		// AlipayPayment and WxPayment. Codes 4 and 5 both start the UnionPay plugin
	        		// with the order's tn. Any other code does nothing.
	        		switch (msg.what) {
	    			case 1:
	    				DialogHelper.showMessageDialog(owner, owner.payResult.message, true);
	    				break;
	    			case 2:
	    				new AlipayPayment(owner, owner.payResult)
	    					.pay();
	    				break;
	    				
	    			case 3:
	    				new WxPayment(owner, owner.payResult).pay();
	    				break;
					case 4:
					case 5:
						UPPayAssistEx.startPayByJAR(owner, PayActivity.class, null, null,
								owner.payResult.tn, owner.orderStatus);
						break;
	    			default:
	    				break;
	    			}
	        	}
		}
    }
}
