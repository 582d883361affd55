/*
 * Receives payment results from the XDwan game SDK and reports them to the owning YouleSdk, either
 * directly or after an extra payment check for unsettled results.
 */
package cn.draritro.commonsdk.channel;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.OrderInfo;
import com.xdwan.gamesdk.init.PayCallBackListener;

class YoulePayListener implements PayCallBackListener {

	final YouleSdk owner;

	YoulePayListener(YouleSdk owner) {
		this.owner = owner;
	}

	@Override
	public void callback(int status, OrderInfo orderInfo) {
		switch (status) {
		case 11:// 初始化未完成 支付失败
			owner.callback.chargeOnFinish("初始化为完成 充值失败", -1);
			break;
		case 12:// 结果未确定，再去调用xd检查支付是否成功
			String order_id = orderInfo.getOrderId();// 订单号
			orderInfo.getOrderAmount();// 金额
			orderInfo.getPayWayName();// 支付方式
			
			// The order id goes to checkPaySuccess, whose answer arrives in a
			// YouleCheckPayListener wrapping this listener and is reported to the same owner.
			XDwanGameSdk.getInstance(owner.activity).checkPaySuccess(owner.activity, order_id, new YouleCheckPayListener(this));
			
			break;
		case 13:// 成功
			orderInfo.getOrderId();// 订单号
			orderInfo.getOrderAmount();// 金额
			orderInfo.getPayWayName();// 支付方式
			owner.notifyChargeSuccess();
			break;
		case 14:// 失败
			owner.notifyChargeFailed();
			break;
		default:
			break;
		}

	}

	}
