/*
 * Maps Baidu pay result codes to charge results and shows the message as a toast on the stored
 * activity: 0 and -32 report success, while -31 and -30 report failure.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.ToastUtil;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

 class BaiduPayListener implements
        IResponse {
     final BaiduSdk owner;
     final Activity activity;

    BaiduPayListener(BaiduSdk owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void handlePayResult(int resultCode, String resultMsg,
                                PayOrderInfo extraData) {
        String msg = "";
        // A code outside these four calls neither charge method, and the logged and shown message
        // stays empty.
        switch (resultCode) {
            case 0:
                msg = "支付成功:" + resultMsg;
                owner.chargeSuccess();
                break;
            case -31:
                msg = "支付失败：" + resultMsg;
                owner.chargeFailed();
                break;
            case -32:
                msg = "订单已经提交，支付结果未知";
                // An order submitted with an unknown outcome is reported as a success.
                owner.chargeSuccess();
                break;
            case -30:
                msg = "取消支付";
                owner.chargeFailed();
                break;
        }

        CommonSdkLogger.log("支付结果--" + msg);
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onResponse(int code, String msg, Object data) {
        // data must be null or a PayOrderInfo, or the cast throws; it is not read after that.
        handlePayResult(code, msg, (PayOrderInfo) data);
    }
}
