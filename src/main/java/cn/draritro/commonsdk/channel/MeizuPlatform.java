/*
 * Adapts MzGameCenterPlatform to the ChannelSdk interface. init reads the app id and key and
 * starts the SDK. login hands off to MeizuLoginListener, which fills userId and session and starts
 * MeizuLoginVerifyTask. Payment runs in two steps: submitOrder fills the product and price fields
 * and builds the order JSON, then MeizuOrderTask fetches a signature and copies those same fields
 * into an MzBuyInfo. Those fields are therefore shared mutable state for the payment in progress.
 * Server reports run on new threads, and results reach the game only through the callback stored
 * by init.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class MeizuPlatform implements ChannelSdk {
    /**
     * Same value as the "mz" literal that the Meizu tasks pass directly.
     */
    private final String channel = "mz";
    Activity activity;
    CommonSdkCallBack callback;

    String appId;
    private String appKey;
    /**
     * Static and read by the Meizu tasks. It stays empty until a login succeeds, which blocks
     * createOrder and submitExtendData.
     */
    static String userId;
    String session;
    static long loginTime = 0;

    /**
     * These are placeholders. submitOrder and MeizuOrderTask overwrite the price, product, sign
     * and pay-type fields for each payment; buyCount, userInfo, productBody and productUnit keep
     * these values.
     */
    String sign = " ";
    String signType = "MD5";
    int buyCount = 1;// 购买数量
    String userInfo = "ok";// cp用户信息
    String orderAmount = " ";
    String productId = " ";
    String productSubject = " ";
    String productBody = "xxx";
    String productUnit = "xxx";
    String perPrice = " ";
    /**
     * Fixed value sent as create_time in the order JSON and set as the create time on the
     * MzBuyInfo.
     */
    long createTime = 1385452122;
    MzBuyInfo buyInfo;
    int payType;

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        // Returns the literal "null" when nobody is logged in. It returns null when the reply is
        // empty or has no order_id.
        if(TextUtils.isEmpty(userId)){
            orderId = "null";
        } else {
            chargeInfo.setUid(userId);
            //订单
            ChannelManager manager = ChannelManager.getInstance(activity);
            String responseJson = manager.createOrder(chargeInfo, channel);
            try {
                if(!TextUtils.isEmpty(responseJson)) {
                    JSONObject obj = new JSONObject(responseJson);
                    orderId = obj.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    public void verifyLogin() {
        new Thread(new MeizuLoginVerifyTask(this)).start();
    }
    
    @Override
    public void reportStatus(int level) {
        new Thread(new MeizuLevelReportTask(this, level)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        submitOrder(activity, chargeInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        //判断是否登录成功
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new MeizuExtendDataTask(this, activity, extendData)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo,
            CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;

        // A zero app id leaves appId null, and a null key leaves appKey null. Both are passed to
        // MzGameCenterPlatform.init as they are.
        if (PhoneInfoUtil.getAppId(activity) != 0) {
            appId = PhoneInfoUtil.getAppId(activity) + "";
        }
        if (PhoneInfoUtil.getAppkey(activity) != null) {
            appKey = PhoneInfoUtil.getAppkey(activity);
        }

        CommonSdkLogger.log("登录 appid--" + appId);

        // 根据游戏申请的AppId及AppKey进行初始化
        MzGameCenterPlatform.init(activity, appId, appKey);
        
        // Success is reported with status 0 as soon as the SDK init call returns.
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        MzGameCenterPlatform.login(activity, new MeizuLoginListener(this));
    }
    
    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo loginInfo){
        this.activity = activity;
        login(activity, loginInfo);
    }

    @Override
    public void release(Activity activity) {
        // This is the only place that logs out of the Meizu SDK; logout() returns false without
        // doing so.
        MzGameCenterPlatform.logout(activity);
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    void notifyLoginFailed() {
        CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
        loginInfo.timestamp = "" + System.currentTimeMillis();
        loginInfo.statusCode = -1;
        callback.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
    }

    protected void submitOrder(Activity context, CommonSdkChargeInfo chargeInfo) {
        String cpOrderItemId = chargeInfo.getOrderId();

        // The amount is divided by 100 for both the total and the unit price. For example, 600
        // gives a numeric value of 6 in both.
        orderAmount = (chargeInfo.getAmount() / 100) + "";
        productId = chargeInfo.getProductId();
        perPrice = (chargeInfo.getAmount() / 100) + "";

        JSONObject jsonOrder =  new JSONObject();
        // Amounts of at least 1 are a priced purchase (pay type 0) and get a total_price entry.
        // Anything lower is pay type 1, with a subject naming the game and no total_price.
        if (chargeInfo.getAmount() >= 1) {
            payType = 0;
            // For example, amount 600 and rate 10 give 600 / 100 * 10 = 60 ahead of the product
            // name.
            productSubject = "购买" + chargeInfo.getAmount() / 100 * chargeInfo.getRate() + chargeInfo.getProductName();
            try {
                jsonOrder.put("total_price", orderAmount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            payType = 1;
            productSubject = "充值" + PhoneInfoUtil.getGameName(activity);
        }

        try {
            jsonOrder.put("app_id", appId);
            jsonOrder.put("buy_amount", buyCount + "");
            jsonOrder.put("cp_order_id", cpOrderItemId);
            jsonOrder.put("create_time", createTime + "");
            jsonOrder.put("pay_type", payType + "");
            jsonOrder.put("product_body", productBody);
            jsonOrder.put("product_id", productId);
            jsonOrder.put("product_subject", productSubject);
            jsonOrder.put("product_per_price", perPrice);
            jsonOrder.put("product_unit", productUnit);
            // userId may still be empty here, because pay does not check it.
            jsonOrder.put("uid", userId);
            jsonOrder.put("user_info", userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The order id travels with the task, apart from the JSON, so MeizuOrderTask can set it on
        // the MzBuyInfo.
        new Thread(new MeizuOrderTask(this, jsonOrder, cpOrderItemId)).start();
    }

    protected void notifyChargeSuccess() {
        CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
        chargeBackInfo.statusCode = 0;
        chargeBackInfo.desc = "充值流程完成";
        callback.chargeOnFinish(chargeBackInfo.toString(), chargeBackInfo.statusCode);
    }

    protected void notifyChargeUnfinished() {
        CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
        chargeBackInfo.statusCode = -2;
        chargeBackInfo.desc = "充值流程未完成";
        callback.chargeOnFinish(chargeBackInfo.toString(), chargeBackInfo.statusCode);
    }

    protected void submitLoginToken(String token) {
        Thread thread = new Thread(new MeizuTokenTask(this, token));
        thread.start();
    }

    @Override
    public void showFloatView(Activity activity, boolean isVisible) {
        
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        if(isDebug){
            CommonSdkLogger.debug = true;
        }else{
            CommonSdkLogger.debug = false;
        }
    }

}
