/*
 * Adapts the common channel interface to Huawei's account, buoy and payment SDKs. init reads the
 * Huawei settings array, starts the buoy SDK with BuoyCallBack and registers UserChangeReceiver.
 * login goes through OpenHwID, and HwIdUserInfoCallBack stores the token and user id in static
 * fields on success. createOrder, submitExtendData and the report tasks then read those statics,
 * doing network work on short-lived threads. pay signs the request and hands the outcome to
 * PayResultHandler, which calls notifyChargeSuccess or notifyChargeCancelled. So init must precede
 * login and pay, and login must precede createOrder.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.android.huawei.pay.plugin.IHuaweiPay;
import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.android.huawei.pay.util.HuaweiPayUtil;
import com.android.huawei.pay.util.Rsa;
import com.huawei.gamebox.buoy.sdk.IBuoyOpenSDK;
import com.huawei.gamebox.buoy.sdk.IGameCallBack;
import com.huawei.gamebox.buoy.sdk.InitParams;
import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.gamebox.buoy.sdk.util.DebugConfig;
import com.huawei.hwid.openapi.OpenHwID;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiSdkAdapter implements ChannelSdk {
    /**
     * userId, accessToken and loginTime are static, so they are shared by every instance and read
     * directly by the report tasks. They stay null and 0 until a login sets them.
     */
    static String userId;
    static String accessToken;
    static long loginTime = 0L;
    /**
     * Null before init and after release; showFloatView checks for that.
     */
    public static IBuoyOpenSDK buoySdk = null;
    static String logTag = "AlixDemo";
    /**
     * 1 means portrait and 0 landscape. It is set by init and sent to the pay SDK as
     * screentOrient.
     */
    private static int screenOrientation = 1;
    CommonSdkCallBack callBack;
    Activity activity;
    /**
     * Settings array from PhoneInfoUtil. Index 0 is sent as userID in payments, 1 and 3 go into
     * the buoy InitParams, and 2 is passed to Rsa.sign. It is null until init runs, or when init
     * finds no settings.
     */
    private String[] huaweiData;
    private String openSdkName = "hwIDOpenSDK";
    String merchantName = "示例网络";
    String paySdkName = "HuaweiPaySDK";
    String notifyUrl = null;
    private IGameCallBack gameCallBack = new BuoyCallBack(this);
    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper, so the adapter
     * must be created on a thread that has one. Pay results arrive on that thread.
     */
    private Handler payHandler = new PayResultHandler(this);
    private UserChangeReceiver userChangeReceiver;

    public HuaweiSdkAdapter() {
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        // Without both a token and a user id, the string "null" is returned rather than a null
        // reference. With them, the result is null when the response is empty or has no order_id,
        // since the JSONException is only printed.
        String orderId = null;
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userId)) {
            // Stamps the logged-in user onto the caller's charge info before the order request is
            // sent.
            info.setUid(userId);
            String result = ChannelManager.getInstance(activity).createOrder(info, "huawei");

            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = new JSONObject(result);
                    orderId = json.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            orderId = "null";
        }

        return orderId;
    }

    /**
     * Status -2 is used for cancellation and for every other failed pay outcome.
     */
    protected void notifyChargeCancelled() {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        chargeInfo.statusCode = -2;
        chargeInfo.desc = "充值流程未完成";
        this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    @Override
    public void reportStatus(int eventCode) {
        // HuaweiStatusTask reads the static userId when it runs, not when this call is made.
        new Thread(new HuaweiStatusTask(this, eventCode)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        this.startPay(activity, info);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Data is silently dropped when no user has logged in.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new HuaweiExtendDataTask(this, activity, data)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.huaweiData = PhoneInfoUtil.getHuaWeiData(activity);
        // On failure neither the buoy SDK nor the receiver is set up.
        if (this.huaweiData == null) {
            callBack.initOnFinish("初始化失败，参数为空", -1);
        } else {
            if (info.isLandScape()) {
                screenOrientation = 0;
            } else {
                screenOrientation = 1;
            }

            buoySdk = BuoyOpenSDK.getIntance();
            // The app id is passed as a string, together with settings entries 1 and 3 and the
            // init callback.
            InitParams params = new InitParams("" + PhoneInfoUtil.getAppId(activity), this.huaweiData[1], this.huaweiData[3], this.gameCallBack);
            buoySdk.setShowType(2);
            buoySdk.init(activity, params);
            // Listens for the buoy's user-switch broadcast so a switch reaches the game as a
            // relogin.
            this.userChangeReceiver = new UserChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.huawei.gamebox.changeUserLogin");
            activity.registerReceiver(this.userChangeReceiver, filter);
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        CommonSdkLogger.log("login");
        // Reset on each attempt, so extended data reports seconds since the latest login call
        // rather than since success.
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        // Login completes asynchronously through HwIdLoginCallBack; this method returns before the
        // user has signed in.
        OpenHwID.setLoginProxy(activity, "" + PhoneInfoUtil.getAppId(activity), new HwIdLoginCallBack(this, activity), new Bundle());
        OpenHwID.login(new Bundle());
    }

    @Override
    public void showFloatView(Activity activity, boolean show) {
        // Hiding closes both the small and the big window. Without an initialised buoy SDK the
        // call does nothing.
        if (buoySdk != null) {
            if (show) {
                buoySdk.showSmallWindow(activity);
            } else {
                buoySdk.hideSmallWindow(activity);
                buoySdk.hideBigWindow(activity);
            }
        }

    }

    /**
     * Called by HwIdUserInfoCallBack after a successful login.
     */
    protected void reportUserId(String uid) {
        new Thread(new UserIdReportTask(this, uid)).start();
    }

    @Override
    public void setDebugMode(boolean debug) {
        // Toggles the buoy SDK's logging and the common logger together.
        if (debug) {
            DebugConfig.setLog(true);
            CommonSdkLogger.debug = true;
        } else {
            DebugConfig.setLog(false);
            CommonSdkLogger.debug = false;
        }

    }

    /**
     * Records the activity and always returns false.
     */
    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Status 0. Sent only when PayResultHandler sees returnCode "0" together with errMsg
     * "success".
     */
    protected void notifyChargeSuccess() {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        chargeInfo.statusCode = 0;
        chargeInfo.desc = "充值流程完成";
        this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    protected void startPay(Activity activity, CommonSdkChargeInfo info) {
        String productDesc = info.getProductName();
        int rate = info.getRate();
        // Integer division drops the remainder. Example: amount 650, rate 10 and product "Gold"
        // give yuan 6, description "60Gold" and amount string "6.00".
        int yuan = info.getAmount() / 100;
        productDesc = yuan * rate + productDesc;
        IHuaweiPay huaweiPay = new MobileSecurePayHelper();
        Map signParams = new HashMap();
        signParams.put("userID", this.huaweiData[0]);
        signParams.put("applicationID", "" + PhoneInfoUtil.getAppId(activity));
        signParams.put("amount", info.getAmount() / 100 + ".00");
        signParams.put("productName", info.getProductName());
        signParams.put("productDesc", productDesc);
        signParams.put("requestId", info.getOrderId());
        // The signature covers only the six signParams values. The same values are repeated in
        // payParams, so any change must be made identically in both maps.
        String signData = HuaweiPayUtil.getSignData(signParams);
        DebugConfig.d("startPay", "签名参数noSign：" + signData);
        // Settings entry 2 is the key argument to Rsa.sign; huaweiData is null unless init
        // succeeded.
        String sign = Rsa.sign(signData, this.huaweiData[2]);
        DebugConfig.d("startPay", "签名： " + sign);
        Map payParams = new HashMap();
        payParams.put("amount", info.getAmount() / 100 + ".00");
        payParams.put("productName", info.getProductName());
        payParams.put("requestId", info.getOrderId());
        payParams.put("productDesc", productDesc);
        payParams.put("userName", this.merchantName);
        payParams.put("applicationID", "" + PhoneInfoUtil.getAppId(activity));
        payParams.put("userID", this.huaweiData[0]);
        payParams.put("sign", sign);
        payParams.put("notifyUrl", null);
        payParams.put("serviceCatalog", "X6");
        payParams.put("showLog", true);
        payParams.put("screentOrient", screenOrientation);
        payParams.put("extReserved", "" + PhoneInfoUtil.getAppId(activity));
        DebugConfig.d("startPay", "支付请求参数 : " + payParams.toString());
        // The result comes back on payHandler as a message whose what is 1000, the only code
        // PayResultHandler acts on.
        huaweiPay.startPay(activity, payParams, this.payHandler, 1000);
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        this.login(activity, info);
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void release(Activity activity) {
        // Nulling buoySdk makes showFloatView a no-op; init must run again before the buoy can be
        // shown.
        OpenHwID.releaseResouce();
        if (buoySdk != null) {
            buoySdk.destroy(activity);
            buoySdk = null;
        }

    }

    @Override
    public boolean logout(Activity activity) {
        // Success is reported at once with code 0. The static userId and accessToken are not
        // cleared, so createOrder and submitExtendData still see the last user.
        OpenHwID.logout();
        this.callBack.logoutOnFinish("注销成功", 0);
        return true;
    }
}
