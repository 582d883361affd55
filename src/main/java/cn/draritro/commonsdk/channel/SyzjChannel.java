/*
 * Adapts the common channel interface to the syzj PaySdk. Login and relogin stamp loginTime and
 * open the PaySdk login, whose callbacks store the player id in the static uid. createOrder and
 * the background report tasks then read these static fields, which all instances share, so a login
 * must succeed before orders can be made. Payment builds an OrderInfo from ids and a key read
 * through PhoneInfoUtil and hands it to PaySdk with a SyzjPayCallback. Init reports success at
 * once without contacting the SDK.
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

import com.sjwyx.app.paysdk.domain.OrderInfo;
import com.sjwyx.app.paysdk.util.PaySdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实游之家渠道管理类
 */
public class SyzjChannel implements ChannelSdk {

    /**
     * Channel player id as text. It is null until a login callback sets it, and createOrder and
     * the report tasks read it.
     */
    static String uid;
    /**
     * Time in ms when the latest login started or a quick login succeeded; SyzjExtendDataTask
     * turns the time since then into whole seconds.
     */
    static long loginTime = 0;
    Activity activity;
    CommonSdkCallBack callBack;

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String back = null;
        // Without a uid the order cannot be tied to a player, so the text "null" is returned
        // rather than an order id.
        if (TextUtils.isEmpty(uid)) {
            back = "null";
        } else {
            chargeInfo.setUid(uid);
            // The common backend creates the order under the syzj name and replies with JSON. An
            // empty reply, or JSON without order_id, leaves the result as Java null.
            String createOrder = ChannelManager.getInstance(activity).createOrder(chargeInfo, "syzj");
            if (!TextUtils.isEmpty(createOrder)) {
                try {
                    JSONObject object = new JSONObject(createOrder);
                    back = object.getString("order_id");// 提取订单号
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return back;
    }

    /**
     * 通知充值未完成
     */
    protected void notifyChargeUnfinished() {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        // Status -2 marks an unfinished charge; notifyChargeFinished uses 0 for the finished case.
        chargeInfo.statusCode = -2;
        chargeInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    /**
     * 上报渠道的SDK中，角色状态变更
     */
    @Override
    public void reportStatus(int state) {
        // The ChannelManager report runs on a new thread, not on the calling thread.
        new Thread(new SyzjStatusReportTask(this, state)).start();
    }

    /**
     * 此方法必须实现
     *
     * @param activity
     * @param chargeInfo
     */
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        // Stored because the login callbacks and report tasks read channel.activity.
        this.activity = activity;
        payOrder(activity, chargeInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        new Thread(new SyzjExtendDataTask(this, activity, extendData)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        // callBack must be set here before any notify method or login callback runs, since they
        // all call it directly.
        this.callBack = callBack;
        // 直接回调
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        // PaySdk shows its login UI; the result goes to SyzjLoginCallback, which sets uid and
        // completes login through LoginHelper.
        PaySdk.getInstance(activity).login(new SyzjLoginCallback(this));
    }

    @Override
    public void showFloatView(Activity activity, boolean shouldShow) {
    }

    /**
     * Called by both login callbacks with the new uid.
     */
    protected void reportLogin(String uid) {
        new Thread(new SyzjLoginReportTask(this, uid)).start();
    }


    @Override
    public void setDebugMode(boolean isDebug) {
    }

    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    protected void notifyChargeFinished() {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        chargeInfo.statusCode = 0;
        chargeInfo.desc = "充值流程完成";
        callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    /**
     * 充值以及SDK embed逻辑
     */
    protected void payOrder(Activity mActivity, CommonSdkChargeInfo chargeInfo) {
        OrderInfo order = new OrderInfo();

        // Integer[cpid，gameid，channelid，gameEdition]
        Integer[] ids = PhoneInfoUtil.getSyzjId(mActivity);

        order.setCpId(ids[0]);// 设置游戏在渠道的appid（int类型）
        order.setCpSecretKey(PhoneInfoUtil.getAppkey(mActivity));// 设置密钥

        order.setServerId(chargeInfo.getServerId());// 设置服务器id
        order.setRoleId(chargeInfo.getRoleId());// 设置角色id

        order.setNotifyUrl("http://api.example/platform_api/?channel=syzj&ac=notify");// 支付结果通知地址
        order.setCpExtInfo(chargeInfo.getCallBackInfo());// 透传信息

        order.setGameId(ids[1]);// 游戏ID （int类型）
        order.setChannelId(ids[2]);// 设置渠道号
        // The game edition is an Integer in ids, but OrderInfo takes text, so it is joined to an
        // empty string.
        order.setGameEdition(ids[3] + "");// 设置游戏版本（String类型）

        CommonSdkLogger.log("cpid" + ids[0] + "--setGameId" + ids[1] + "--ChannelId" + ids[2] + "--GameEdition" + ids[3]);

        // Only amounts above 1 turn on quota mode and set a top-up; amounts of 0 or 1 leave both
        // unset.
        if (chargeInfo.getAmount() > 1) {
            order.setQuota(true);
            // Divided by 100, so a charge amount of 600 becomes a top-up of 6.
            order.setTopupMoney(chargeInfo.getAmount() / 100);
        }

        // =================================【支付】=========================================
        PaySdk.getInstance(mActivity).pay(order, new SyzjPayCallback(this));

    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Uses SyzjQuickLoginCallback, which also resets loginTime when the login succeeds.
        PaySdk.getInstance(activity).login(new SyzjQuickLoginCallback(this));
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Reports login status -1, with the current time in ms as the timestamp; both login callbacks
     * use this on error and on failure.
     */
    void notifyLoginFailed() {
        CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
        loginInfo.timestamp = System.currentTimeMillis() + "";
        loginInfo.statusCode = -1;
        callBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void release(Activity activity) {

    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }
}
