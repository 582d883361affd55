package cn.draritro.commonsdk.channel;

import com.blocks.thirdpay.FeeCallBack;

import cn.draritro.commonsdk.util.Logger2;

class UucunPayCallback implements FeeCallBack {
    final UucunAdapter adapter;
    UucunPayCallback(UucunAdapter uucunAdapter) {

        adapter =uucunAdapter;
    }

    @Override
    public void onOrderSuccess() {
        Logger2.log( "callback:订单提交成功" );
    }

    @Override
    public void onOrderError(int error, String errMsg) {
        Logger2.log( "callback:支付错误:"+error+" "+errMsg );
    }

    @Override
    public void onStart() {
        Logger2.log( "callback:支付开始" );
    }

    @Override
    public void onEnd() {
        Logger2.log( "callback:支付结束" );
    }
}
