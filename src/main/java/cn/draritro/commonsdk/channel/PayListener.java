/*
 * Turns the UC SDK pay result into a CommonBackChargeInfo and passes its text and status code to
 * chargeOnFinish. Code 0 is success and every other code is an error, so exactly one callback is
 * made per result.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.util.Logger;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

class PayListener
        implements UCCallbackListener {
    PayListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void handlePayResult(int code, OrderInfo orderInfo) {
        Logger.log("pay" + code);
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        switch (code) {
            case 0:
                // The order fields are read only on success and are only printed to standard
                // output. orderInfo must be non-null when the code is 0.
                String orderId = orderInfo.getOrderId();
                float orderAmount = orderInfo.getOrderAmount();
                int payWay = orderInfo.getPayWay();
                String payWayName = orderInfo.getPayWayName();
                System.out.print(orderId + "," + orderAmount + "," + payWay + "," + payWayName);
                chargeInfo.statusCode = CommonBackChargeInfo.status_success;
                chargeInfo.desc = CommonBackChargeInfo.success;
                break;
            default:
                chargeInfo.statusCode = CommonBackChargeInfo.status_error;
                chargeInfo.desc = CommonBackChargeInfo.fail;
                break;
        }
        adapter.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    public void callback(int code, Object data) {
        handlePayResult(code, (OrderInfo) data);
    }
}
