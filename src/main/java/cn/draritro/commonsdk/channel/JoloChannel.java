/*
 * Adapts the Jolo account and payment SDKs to ChannelSdk. The constructor builds the account and
 * pay listeners, init registers them with JoloSDK once an app id is found, and both listeners
 * later call back into this object. The logged-in user lives in the static currentUser, set by
 * JoloAccountListener and read by createOrder, pay, submitExtendData and the worker tasks, so
 * those need a login first. pay builds an Order, signs its JSON with RsaSigner and hands both to
 * JoloSDK.startPay; the result arrives in JoloPayListener.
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
import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.entry.Order;
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.RsaSigner;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;
import com.jolo.sdk.JoloSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class JoloChannel implements ChannelSdk {
    /**
     * Static and public, so it is shared with the listener and tasks rather than held per
     * instance; null means no login.
     */
    public static JoloUserInfo currentUser;
    int chargeState = 0;
    /**
     * Milliseconds when login was last called; JoloExtendDataTask turns the gap into seconds.
     */
    static long loginTime = 0;
    Activity activity;
    private Jolo.onAccountResult accountListener;
    private JoloPay.onPayResult payListener;
    /**
     * Set by init and used without null checks by the charge and login-failure reports, so init
     * must come first.
     */
    CommonSdkCallBack callback;

    public JoloChannel() {
        super();
        accountListener = new JoloAccountListener(this);
        payListener = new JoloPayListener(this);
    }

    /**
     * 向服务器请求渠道订单号，未登录时返回 "null"
     */
    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Stays null when the server answer is empty or lacks order_id, since the JSONException is
        // only printed.
        String order_id = null;
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getUserId())) {
            if (!TextUtils.isEmpty(currentUser.getUserId())) {
                chargeInfo.setUid(currentUser.getUserId());
                String createOrderData = ChannelManager.getInstance(activity).createOrder(chargeInfo, "jolo");
                try {
                    if (!TextUtils.isEmpty(createOrderData)) {
                        JSONObject json = new JSONObject(createOrderData);
                        order_id = json.getString("order_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            order_id = "null";
        }
        return order_id;
    }

    /**
     * 在后台线程上报状态
     */
    @Override
    public void reportStatus(int action) {
        new Thread(new JoloStatusTask(this, action)).start();
    }

    /**
     * 游戏调用该接口进行充值
     */
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // Without a login the game gets the -2 charge result at once and JoloSDK is not called.
        if (currentUser == null) {
            onChargeFailed();
            return;
        }
        // Truncated to int, e.g. a product of 59.9 gives 59, then written in front of the product
        // name.
        int rateAmount = (int) CommonUtil.multiply(
                CommonUtil.divide(chargeInfo.getAmount(), 100.0),
                chargeInfo.getRate());
        String product_name = rateAmount + chargeInfo.getProductName();
        Order order = new Order();
        order.setGameCode(PhoneInfoUtil.getAppIdSting(activity));
        order.setGameName(PhoneInfoUtil.getGameName(activity));
        order.setGameOrderid(chargeInfo.getOrderId());
        order.setNotifyUrl("http://netgame.example/platform_api/?channel=jolo&ac=notify");
        order.setAmount(chargeInfo.getAmount() + "");
        order.setProductDes(product_name);
        order.setProductName(product_name);
        // The amount passes through Float, so 6 becomes "No6.0".
        order.setProductID("No" + Float.valueOf(chargeInfo.getAmount() + ""));
        // Session and user id come from the account result, tying the payment to the logged-in
        // Jolo user.
        order.setSession(currentUser.getSession());
        order.setUsercode(currentUser.getUserId());
        String jsonOrder = order.toJsonOrder();
        CommonSdkLogger.log("order..****" + chargeInfo.getOrderId());
        // The signature covers the exact jsonOrder string passed to startPay, so both come from
        // the same toJsonOrder call.
        String sign = RsaSigner.sign(jsonOrder, PhoneInfoUtil.getAppkey(activity));
        // The result comes back through payListener, not as a return value.
        JoloSDK.startPay(activity, jsonOrder, sign);
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean supportsRealName(Activity activity) {
        return false;
    }

    @Override
    public boolean openExitView(Activity activity) {
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        // Returns false and does nothing beyond recording the activity.
        return false;
    }

    /**
     * 游戏调用该接口提交扩展数据
     */
    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // 判断是否登录
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getUserId())) {
            // Without a logged-in user id the extend data is dropped without any callback.
            new Thread(new JoloExtendDataTask(this, activity, extendData)).start();
        }
    }

    /**
     * 初始化函数，对渠道SDK进行初始化
     */
    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callback = callback;
        String appId = PhoneInfoUtil.getAppIdSting(activity);
        // An empty app id stops here, so JoloSDK is not initialized and no listener is registered.
        if (TextUtils.isEmpty(appId)) {
            callback.initOnFinish("初始化失败", -1);
        } else {
            JoloSDK.initJoloSDK(this.activity, PhoneInfoUtil.getAppIdSting(activity));
            // Registers the listeners built in the constructor, the route by which account and pay
            // results reach this class.
            JoloSDK.initCallBack(accountListener, payListener);
            callback.initOnFinish("初始化成功", 0);
        }
    }

    @Override
    public void setDebugMode(boolean isDebugState) {
    }

    /**
     * 用戶登录
     */
    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        // Start point for the elapsed seconds in JoloExtendDataTask.
        loginTime = System.currentTimeMillis();
        // 登录结果通过 accountListener 回调
        JoloSDK.logoff(activity);
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo logoutInfo) {
        this.activity = activity;
        // Cleared first so createOrder returns "null" and pay fails until the account listener
        // sets a new user; unlike login, loginTime is not reset.
        currentUser = null;
        JoloSDK.logoff(this.activity);
    }

    @Override
    public void showFloatView(Activity activity, boolean show) {
    }

    @Override
    public void release(Activity activity) {
        JoloSDK.releaseJoloSDK();
    }

    protected void onChargeSuccess() {
        CommonBackChargeInfo back = new CommonBackChargeInfo();
        back.statusCode = 0;
        back.desc = "充值流程完成";
        callback.chargeOnFinish(back.toString(), back.statusCode);
    }

    protected void onChargeFailed() {
        CommonBackChargeInfo back = new CommonBackChargeInfo();
        back.statusCode = -2;
        back.desc = "充值流程未完成";
        callback.chargeOnFinish(back.toString(), back.statusCode);
    }

    /**
     * Status -1 with the current time as timestamp; reached from JoloAccountListener on a failed
     * account result.
     */
    void onLoginFailed() {
        CommonBackLoginInfo backInfo = new CommonBackLoginInfo();
        backInfo.timestamp = System.currentTimeMillis() + "";
        backInfo.statusCode = -1;
        callback.loginOnFinish(backInfo.toString(), backInfo.statusCode);
    }
}
