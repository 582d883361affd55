/*
 * Receives BaiNa SDK callbacks and turns them into BaiNaSdk state and results: a login cancel
 * becomes a -1 login result, and a login finish stores the uid, runs the login-success path and
 * starts the login report. An order finish or cancel becomes a charge success or failure.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

import com.baina.sdk.OnBNSDKListener;
import com.baina.sdk.entity.BNSDKOrderResult;

class BaiNaListener implements OnBNSDKListener {
    final BaiNaSdk owner;

    BaiNaListener(BaiNaSdk owner) {
        this.owner = owner;
    }

    @Override
    public void OnLoginCancel() {
        owner.sendLoginResult(-1);
    }

    @Override
    public void OnLoginFinish(int nUserId, String szNick, String szToken) {
        // Stored first so that later createOrder and report calls see a non-empty uid.
        owner.uid = "" + nUserId;
        LoginHelper.onLoginSuccess(owner.activity, "" + nUserId, szToken,
                "bn", owner.callBack);
        owner.submitLoginUid("" + nUserId);
    }

    /**
     * SDK内部异步的支付回调
     */
    @Override
    public void OnOrderFinish(int resultCode, BNSDKOrderResult oResult) {
        CommonSdkLogger.log("SDK回调： 订单支付结束");
        CommonSdkLogger.log("返回码：" + resultCode + " (100=成功，199=错误)");
        if (oResult != null) {
            CommonSdkLogger.log("订单号：" + oResult.getOrderNo());
            CommonSdkLogger.log("支付方式：" + String.valueOf(oResult.getPayBy()));
            CommonSdkLogger.log("金额：" + oResult.getAmount());
            CommonSdkLogger.log("信息：" + oResult.getMsg());
        }
        // Called whatever resultCode is; the code and the order details above are only logged.
        owner.chargeSuccess();
    }

    @Override
    public void OnOrderApply(String szCpOrderNo) {

    }

    @Override
    public void OnOrderCancel(String szCpOrderNo) {
        owner.chargeFailed();
    }
}
