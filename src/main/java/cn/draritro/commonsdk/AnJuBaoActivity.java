/*
 * Runs a short-lived screen that bridges the common SDK to the AnJuBao game SDK. onCreate reads
 * "requestId" and either starts authorization or opens a payment screen for the serialized charge
 * info. onActivityResult then turns the returned code into a login or charge callback and closes
 * the screen. Results go out through the static callBack, which must be assigned before this
 * activity is launched. The payment path also reads the wallet of AjbSdkAdapter.gameUser, so that
 * user must already be loaded.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.AjbSdkAdapter;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;
import com.ajb.game.sdk.AuthorizationActivity;
import com.ajb.game.sdk.pay.PayMentActivity;

public class AnJuBaoActivity extends Activity {

    /**
     * Shared by every instance. Each result method calls it without a null check, so an unset
     * value fails on the first callback.
     */
    public static CommonSdkCallBack callBack;

    /**
     * 0 means login and 1 means payment. It is set in onCreate and checked again in
     * onActivityResult, so a result is reported only for the flow that was started.
     */
    private int requestType;

    private CommonSdkChargeInfo chargeInfo;

    /**
     * 开始充值
     *
     * @param chargeInfo
     */
    private void startPayment(CommonSdkChargeInfo chargeInfo) {
        // productId must hold a decimal integer, because Integer.parseInt throws on anything else
        // before the screen opens. The string concatenation sends a null product name as the text
        // "null".
        Intent paymentIntent = new Intent(AnJuBaoActivity.this, PayMentActivity.class);
        paymentIntent.putExtra("productName", "" + chargeInfo.getProductName());
        //此处价格为人民币价格，单位为元
        paymentIntent.putExtra("productPrice", (float) CommonUtil.divide(chargeInfo.getAmount(), 100D));
        CommonSdkLogger.log("gameCurrency==" + AjbSdkAdapter.gameUser.getWallet().getPresent_total());
        paymentIntent.putExtra("gameCurrency", AjbSdkAdapter.gameUser.getWallet().getPresent_total());
        paymentIntent.putExtra("pid", Integer.parseInt(chargeInfo.getProductId()));
        paymentIntent.putExtra("userDefined", chargeInfo.getOrderId());//扩充
        paymentIntent.putExtra("activity_class", AnJuBaoActivity.class);
        // Request code 0 is the value onActivityResult matches to recognise the payment result.
        startActivityForResult(paymentIntent, 0);
    }

    /**
     * 开始授权登录。
     */
    private void startAuthorization() {
        Intent authorizationIntent = new Intent(AnJuBaoActivity.this, AuthorizationActivity.class);
        // SdkConfig.GAME_AUTHORIZATION_REQUEST is also the code onActivityResult matches for the
        // login branch.
        startActivityForResult(authorizationIntent, SdkConfig.GAME_AUTHORIZATION_REQUEST);
    }

    /**
     * Status -2 is sent for every payment result except result code 0 with data, which
     * sendChargeSuccess reports as 0.
     */
    protected void sendChargeUnfinished() {
        CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
        backChargeInfo.statusCode = -2;
        backChargeInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
    }

    /**
     * The timestamp is the current time in milliseconds as a string. The only caller here passes
     * -1, when authorization fails.
     */
    void sendLoginFinish(int code) {
        CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
        commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
        commonBackLoginInfo.statusCode = code;
        callBack.loginOnFinish(commonBackLoginInfo.toString(), commonBackLoginInfo.statusCode);
    }

    //充值成功的回调，
    protected void sendChargeSuccess() {
        CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
        backChargeInfo.statusCode = 0;
        backChargeInfo.desc = "充值流程完成";
        callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both first and second authorization success log in with the dyId as uid, an empty name
        // and channel "ajb". A dyId of 0, or any result code other than the three checked, reports
        // nothing to the callback.
        if (requestCode == SdkConfig.GAME_AUTHORIZATION_REQUEST) {
            if (requestType == 0) {//登录
                if (resultCode == SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS) {
                    int dyId = GameInterface.getDyId(this);
                    if (dyId != 0) {
                        LoginHelper.onLoginSuccess(this, dyId + "", "", "ajb", callBack);
                    }
                    //authorization success
                } else if (resultCode == SdkConfig.GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS) {
                    //重新授权成功
                    int dyId = GameInterface.getDyId(this);
                    System.out.println("dyid==" + dyId);
                    if (dyId != 0) {
                        LoginHelper.onLoginSuccess(this, dyId + "", "", "ajb", callBack);
                    }
                } else if (resultCode == SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL) {//授权失败
                    //authorization failed
                    sendLoginFinish(-1);
                }
            }
        }
        // A payment counts as finished only when the result code is 0 and an Intent came back. Any
        // other combination is reported as unfinished.
        if (requestCode == 0) {//支付
            if (requestType == 1) {
                if (resultCode == 0 && data != null) {
                    sendChargeSuccess();
                } else {
                    sendChargeUnfinished();
                }
            }
        }
        // Every result closes this screen, whichever branch ran.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestType = getIntent().getIntExtra("requestId", 0);
        // A missing extra defaults to 0, so login is the fallback. Values other than 0 and 1 start
        // no screen.
        if (requestType == 0) {
            startAuthorization();
        } else if (requestType == 1) {
            chargeInfo = (CommonSdkChargeInfo) getIntent().getSerializableExtra("info");
            startPayment(chargeInfo);
        }
    }
}
