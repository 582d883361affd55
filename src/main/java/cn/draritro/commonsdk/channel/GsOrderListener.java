/*
 * Maps the platform order result to the adapter's charge callbacks: code 1 is success and any
 * other code is failure, both logged with the order number and amount.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.guangsu.platform.listener.OnOrderListener;
import com.guangsu.platform.model.GSOrderInfo;

class GsOrderListener implements OnOrderListener {
    private final GsAdapter adapter;

    GsOrderListener(GsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void orderCallback(int fo_code, GSOrderInfo orderInfo) {
        if (fo_code == 1) {
            // orderInfo is read in both branches before any callback is sent.
            CommonSdkLogger.log("支付", "支付成功" + " " + " 开发商订单号：" + orderInfo.getOrderNo()
                    + " 金额：" + orderInfo.getMoney());
            adapter.notifyChargeSuccess();
        } else {
            CommonSdkLogger.log("支付", "支付失败" + " " + " 开发商订单号：" + orderInfo.getOrderNo()
                    + " 金额：" + orderInfo.getMoney());
            adapter.notifyChargeFailed();
        }
    }
}
