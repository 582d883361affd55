/*
 * Takes the result string posted back after an Alipay payment and stores it on the order. It shows
 * a loading dialog when the result's status is 9000, and a failure message otherwise.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.DebugLog;

class PayResultHandler extends Handler {
	final AlipayPayment owner;

	PayResultHandler(AlipayPayment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		DebugLog.log("msg.obj------>" + msg.obj.toString());
    	owner.payResult.result = (String) msg.obj;
    	String tradeStatus = "";
    	try {
    		// 从返回结果中截取 resultStatus={...} 的值
    		int index = owner.payResult.result.indexOf("resultStatus=");
    		String str = "resultStatus={";
    		// For "resultStatus={9000};memo={}", index is 0, begin is 14 and end is 18, so
    		// tradeStatus is "9000".
    		int resultBeginIndex = index + str.length();
    		int resultEndIndex = owner.payResult.result.indexOf("};memo=");
    		tradeStatus = owner.payResult.result.substring(resultBeginIndex, resultEndIndex);
    		DebugLog.log("tradeStatus---->" + tradeStatus);
    		if (!"".equals(tradeStatus) && "9000".equals(tradeStatus)) {
    			DialogHelper.showLoadingDialog(owner.activity);
    		} else {
    			DialogHelper.showMessageDialog(owner.activity, 
        				"支付失败，如发现金额被扣，请联系客服，谢谢!", true);
    		}
    	} catch (Exception e) {
    		DialogHelper.showMessageDialog(owner.activity, 
    				"支付失败，如发现金额被扣，请联系客服，谢谢!", true);
    	}
	}
}
