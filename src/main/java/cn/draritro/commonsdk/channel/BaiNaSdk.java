/*
 * Adapts the BaiNa SDK to the ChannelSdk interface: init configures the SDK and answers through
 * the callback, and login and pay hand the shared BaiNaListener to the SDK. That listener calls
 * back into this object to store the uid and deliver login and charge results. uid, activity and
 * callBack are package-visible state read by the listener and by the Runnable classes, which run
 * network reports on new threads. init must run before login or pay so that callBack is set, and
 * login must succeed before createOrder can return a real order id.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baina.sdk.BNSDK;
import com.baina.sdk.OnBNSDKListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百纳渠道
 */
public class BaiNaSdk implements ChannelSdk {

    /**
     * One listener instance is shared by login and pay, so each of its callbacks acts on this
     * object.
     */
    private OnBNSDKListener listener = new BaiNaListener(this);
    CommonSdkCallBack callBack;
    /**
     * Null until OnLoginFinish stores it; createOrder and the report runnables test it for
     * emptiness.
     */
    String uid = null;
    Activity activity;

    @Override
    public String createOrder(CommonSdkChargeInfo params, Activity activity) {
        String orderId = null;
        // Without a login this returns the literal string "null", which differs from the null
        // reference returned when the server reply is empty or lacks order_id.
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
        } else {
            params.setUid(uid);
            String result = ChannelManager.getInstance(activity).createOrder(params, "bn");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when order_id is absent; the exception is
                    // caught and orderId stays null.
                    orderId = jsonObject.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    /**
     * 提交信息给服务器进行统计
     */
    @Override
    public void reportStatus(int progress) {
        // Runs on a new thread; the runnable skips the report when uid is empty.
        new Thread(new BaiNaActionRunnable(this, progress)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;

        // The amount is divided by 100 with int truncation. E.g. amount 650, rate 10 and product X
        // give realPrice 6 and the order name "60X", because realPrice * rate is computed before
        // the string concatenation.
        int realPrice = info.getAmount() / 100;
        String orderName = realPrice * info.getRate() + info.getProductName();
        // Same truncated value as realPrice, passed as the order price.
        int price = info.getAmount() / 100;

        int code = BNSDK.getInstance().order(activity,
                info.getOrderId(),
                orderName,
                price,
                info.getCallBackInfo(),
                "http://netgame.sdkhost.example/platform_api/?channel=bn&ac=notify",
                listener);
        // The returned code is only logged; the pay outcome arrives later through the listener's
        // OnOrderFinish or OnOrderCancel.
        CommonSdkLogger.log("支付返回码=" + code);
    }

    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData data) {
        new Thread(new BaiNaExtendDataRunnable(this, data, activity)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callBack = callback;

        // A null info fails with -1 before the SDK is touched, although activity and callBack are
        // already stored.
        if (info == null) {
            callback.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }

        BNSDK bnsdk = BNSDK.getInstance();
        bnsdk.init(activity);
        // Landscape passes 1 to setOrientation and portrait passes 0.
        if (info.isLandScape()) {
            bnsdk.setOrientation(1);
        } else {
            bnsdk.setOrientation(0);
        }
        callback.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Resets the shared flag and stamps loginStartTime, which BaiNaExtendDataRunnable uses to
        // compute the seconds since login.
        PhoneInfoUtil.isFirst = true;
        BaiNaSdk.loginStartTime = System.currentTimeMillis();
        BNSDK.getInstance().login(activity, listener);
    }

    @Override
    public void showFloatView(Activity activity, boolean flag) {
        this.activity = activity;
    }

    /**
     * Called from OnLoginFinish; the report runs on its own thread.
     */
    protected void submitLoginUid(String uid) {
        new Thread(new BaiNaSubmitLoginRunnable(this, uid)).start();
    }

    /**
     * Static, so the login time stamp is shared by every BaiNaSdk instance; it stays 0 until login
     * runs.
     */
    static long loginStartTime = 0;

    @Override
    public void setDebugMode(boolean isOpen) {

    }

    /**
     * Account center, exit view, real-name and logout each only store the activity and return
     * false here.
     */
    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Reports status 0 to the callback and does nothing if init never set callBack.
     */
    protected void chargeSuccess() {
        CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
        chargeBackInfo.statusCode = 0;
        chargeBackInfo.desc = "充值流程完成";
        if (callBack != null) {
            callBack.chargeOnFinish(chargeBackInfo.toString(),
                    chargeBackInfo.statusCode);
        }

    }

    /**
     * Builds a login result that carries only the code and a millisecond timestamp; the listener
     * uses it with -1 for a cancelled login.
     */
    void sendLoginResult(int code) {
        CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
        commonBackLoginInfo.statusCode = code;
        commonBackLoginInfo.timestamp = "" + System.currentTimeMillis();

        if (callBack != null) {
            callBack.loginOnFinish(commonBackLoginInfo.toString(),
                    commonBackLoginInfo.statusCode);
        }
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo params) {
        // A re-login is a plain login, which also restamps loginStartTime.
        this.activity = activity;
        login(activity, params);
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Reports status -2; like chargeSuccess, it does nothing without a callback.
     */
    protected void chargeFailed() {
        CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
        chargeBackInfo.statusCode = -2;
        chargeBackInfo.desc = "充值流程未完成";
        if (callBack != null) {
            callBack.chargeOnFinish(chargeBackInfo.toString(),
                    chargeBackInfo.statusCode);
        }
    }

    @Override
    public void release(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

}
