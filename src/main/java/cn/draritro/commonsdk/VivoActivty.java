/*
 * Hosts the vivo login, account switch and payment screens for the common SDK. onCreate picks the
 * flow from "requestId", and onActivityResult turns the returned data into a login or charge
 * callback through the static callBack. onDestroy reports login status 2 if no result ever
 * arrived. A successful login also stores the openid in VivoAdapter.vivoUid and starts a
 * background account sync.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.VivoAdapter;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.LoginHelper;

import com.bbkmobile.iqoo.payment.PaymentActivity;
import com.vivo.account.base.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoActivty extends Activity {

    public static CommonSdkCallBack callBack;
    /**
     * Set on the first result of any kind, so onDestroy can tell whether the callback was already
     * answered.
     */
    private boolean answered;


    public void startLogin() {
        Intent loginIntent = new Intent(VivoActivty.this, LoginActivity.class);
        // Request code 0 is shared with startSwitchAccount, so both flows end in the same login
        // branch.
        startActivityForResult(loginIntent, 0);
    }

    void sendLoginFinish(int code) {
        CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
        commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
        commonBackLoginInfo.statusCode = code;
        callBack.loginOnFinish(commonBackLoginInfo.toString(), commonBackLoginInfo.statusCode);
    }

    public void startPayment(CommonSdkChargeInfo chargeInfo) {
        String productName = chargeInfo.getProductName();
        // The description is the amount divided by 100, times the rate, followed by the product
        // name. An amount of 600 with rate 10 puts 60 in front of the name, printed as 60.0 if the
        // getters return floating-point types.
        String productDes = (chargeInfo.getAmount() / 100 * chargeInfo.getRate()) + chargeInfo.getProductName();
        String pkgName = this.getPackageName();
        Bundle payInfo = new Bundle();
        payInfo.putString("transNo", chargeInfo.getOrderId());
        // The transaction number and signature come ready-made in the charge info; this method
        // only copies them.
        payInfo.putString("signature", chargeInfo.getVivoSign());
        payInfo.putString("package", pkgName);
        payInfo.putString("useMode", "00");
        payInfo.putString("productName", productName);
        payInfo.putString("productDes", productDes);
        // Price uses the same amount divided by 100 as the description.
        payInfo.putDouble("price", chargeInfo.getAmount() / 100);
        payInfo.putString("userId", chargeInfo.getUid());
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("payment_params", payInfo);
        // Request code 1 routes the payment result to the charge branch.
        startActivityForResult(paymentIntent, 1);
    }


    protected void syncAccount(String vivoUid) {
        // The sync runs on a new thread with this activity and the uid, so it does not hold up the
        // result handling that follows.
        new Thread(new LoginSyncTask(VivoActivty.this, vivoUid)).start();
    }

    public void startSwitchAccount() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // The switchAccount extra is the only difference from startLogin.
        loginIntent.putExtra("switchAccount", true);
        startActivityForResult(loginIntent, 0);
    }

    protected void sendChargeUnfinished() {
        CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
        backChargeInfo.statusCode = -2;
        backChargeInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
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
        answered = true;
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // LoginResult must be JSON with name, openid and authtoken. getString throws for
                // any missing key, so lacking even the unread authtoken turns the login into
                // failure -1.
                String loginResult = data.getStringExtra("LoginResult");
                try {
                    JSONObject jsonObject = new JSONObject(loginResult);
                    String name = jsonObject.getString("name");
                    String openid = jsonObject.getString("openid");
                    jsonObject.getString("authtoken");
                    // The openid goes into the shared VivoAdapter.vivoUid before the callback and
                    // the sync run.
                    VivoAdapter.vivoUid = openid;
                    LoginHelper.onLoginSuccess(this, openid, name, "vivo", callBack);
                    syncAccount(openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendLoginFinish(-1);
                }
            } else {
                sendLoginFinish(-1);
            }
            finish();
        } else if (requestCode == 1) {
            // Only RESULT_OK counts as a completed charge. Any other code is reported as
            // unfinished with -2.
            if (resultCode == Activity.RESULT_OK) {
                sendChargeSuccess();
            } else {
                sendChargeUnfinished();
            }
        }
        // Reached after every branch, so request codes other than 0 and 1 still close the screen
        // without a callback. answered is already true then, so onDestroy sends nothing.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, so a missing extra opens the normal login. Other values start no screen.
        int requestId = getIntent().getIntExtra("requestId", 0);
        if (requestId == 0) {//登录
            startLogin();
        } else if (requestId == 1) {
            startSwitchAccount();
        } else if (requestId == 2) {//充值
            startPayment((CommonSdkChargeInfo) getIntent().getSerializableExtra("info"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Status 2 goes out as a login result whenever the activity is destroyed without any
        // result, including when a payment screen never answered.
        if (!answered) {
            sendLoginFinish(2);
        }
    }
}
