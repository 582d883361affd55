/*
 * Payment SDK listener whose four events only write a log line each. No payment result is passed
 * on to the game's CommonSdkCallBack.
 */
package cn.draritro.commonsdk.channel;

import com.blocks.thirdpay.FeeCallBack;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class UucunPayCallback implements FeeCallBack {
    final UucunAdapter adapter;
    UucunPayCallback(UucunAdapter uucunAdapter) {

        adapter =uucunAdapter;
    }

    @Override
    public void onOrderSuccess() {
        CommonSdkLogger.log( "callback:订单提交成功" );
    }

    @Override
    public void onOrderError(int error, String errMsg) {
        // Both the SDK's numeric error code and its message text are logged.
        CommonSdkLogger.log( "callback:支付错误:"+error+" "+errMsg );
    }

    @Override
    public void onStart() {
        CommonSdkLogger.log( "callback:支付开始" );
    }

    @Override
    public void onEnd() {
        CommonSdkLogger.log( "callback:支付结束" );
    }
}
