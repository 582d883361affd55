/*
 * Connects the common channel interface to the Wandou games SDK, held in the static gamesApi.
 * Application setup must call initPlugin, which loads keyIds, before initGamesApi, which builds
 * gamesApi from them. init then only checks both and attaches the activity. Login goes through
 * WandouLoginListener, which stores the static player whose id createOrder, the extend-data task
 * and the session report use. Payment starts with gamesApi.pay and WandouPayListener, and the
 * notify methods turn outcomes into CommonBackChargeInfo or CommonBackLoginInfo strings for the
 * game's callback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class WandouAdapter implements ChannelSdk {
    private final String channelName = "wandou";
    /**
     * Static, so it is built once per process by initGamesApi. It stays null until then, which
     * init reports as a failure.
     */
    public static WandouGamesApi gamesApi;
    /**
     * keyIds[0] must parse as a long. keyIds[1] is passed next to it to both SDK setup calls.
     */
    public static String[] keyIds=null;
    /**
     * Current player, set by WandouLoginListener. Null means no login yet.
     */
    public static WandouPlayer player;
    CommonSdkCallBack callback;
    Activity activity;
    /**
     * Static login start time, read by WandouExtendDataTask.
     */
    static long loginTime=0;
    public static void initGamesApi(Application application) {
        // Reads keyIds, so initPlugin must run first. A null keyIds throws NullPointerException,
        // and a non-numeric keyIds[0] throws NumberFormatException.
        gamesApi =  new WandouGamesApi.Builder(application,
                Long.valueOf(keyIds[0]),
                keyIds[1])
                .create();
        // SDK logging is switched on here whatever setDebugMode is given.
        gamesApi.setLogEnabled(true);
    }

    public static void initPlugin(Context context) {
        keyIds = PhoneInfoUtil.getKeyId(context);
        WandouGamesApi.initPlugin(context.getApplicationContext(), Long.valueOf(keyIds[0]), keyIds[1]);
    }
    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.callback = callBack;
        this.activity = activity;
        // Reloads keyIds. A null result or a missing gamesApi each report code -1 and return
        // before gamesApi.init.
        keyIds = PhoneInfoUtil.getKeyId(activity);
        if(keyIds==null){
            callBack.initOnFinish("初始化失败",-1);
            return;
        }
        if(gamesApi==null){
            callBack.initOnFinish("初始化失败,application未初始化",-1);
            return;
        }
        gamesApi.init(activity);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {

        if (gamesApi != null) {
            // Showing and hiding map to the SDK's onResume and onPause. With no gamesApi nothing
            // happens.
            if(isShow){
                gamesApi.onResume(activity);
            }else{
                gamesApi.onPause(activity);
            }

        }

    }

    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public void release(Activity activity) {
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity=activity;
        PhoneInfoUtil.isFirst=true;
        loginTime=System.currentTimeMillis();
        // gamesApi is used without a null check, so init must have succeeded. The outcome arrives
        // in WandouLoginListener.
        gamesApi.login(new WandouLoginListener(WandouAdapter.this));
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity=activity;
        // Logs out first and hands loginInfo to WandouReloginListener.
        gamesApi.logout(new WandouReloginListener(WandouAdapter.this,loginInfo));
    }

    @Override
    public boolean logout(Activity activity) {
        gamesApi.logout(new WandouLogoutListener(WandouAdapter.this));
        // Returns false whatever the logout outcome.
        return false;
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity=activity;
        return false;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        if(player==null){
            // Before login this returns the string "null", unlike the null returned on the
            // failures below.
            return "null";
        }
        // The player id is sent as the order's uid. An empty reply, bad JSON or a missing order_id
        // key yields null.
        chargeInfo.setUid(player.getId()+"");
        String result= ChannelManager.getInstance(activity).createOrder(chargeInfo,channelName);
        try {
            if (TextUtils.isEmpty(result))return null;
            JSONObject payOrder = new JSONObject(result);
            return payOrder.getString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void reportStatus(int type) {
        new Thread(new WandouReportTask(WandouAdapter.this,type)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity=activity;
        try {
            // pCent and pPrice come from CommonUtil.divide with 100.0 and CommonUtil.multiply with
            // the rate. Adding a double to a String keeps the decimal point, so a pPrice of 60.0
            // and the product "Gems" give "60.0Gems". The raw amount is passed as the point count.
            double pCent = CommonUtil.divide(chargeInfo.getAmount(), 100.0);
            double pPrice = CommonUtil.multiply(pCent, chargeInfo.getRate());
            String pName = pPrice + chargeInfo.getProductName();
            int pPoint = chargeInfo.getAmount();

            gamesApi.pay(activity, pName, pPoint, chargeInfo.getOrderId(), new WandouPayListener(WandouAdapter.this));
        }catch (NumberFormatException e){
            e.printStackTrace();
            CommonSdkLogger.log("wdj_pay","Price input parse error: "+e.toString());
        }
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {

        // There is no uid check here. The task itself skips the send while player is null.
        new Thread(new WandouExtendDataTask(WandouAdapter.this,activity,extendData)).start();
    }
    protected void submitSession(String uid) {
        new Thread(new WandouSessionTask(WandouAdapter.this,uid)).start();
    }
    protected void notifyPaySuccess() {
        CommonBackChargeInfo payInfo = new CommonBackChargeInfo();
        // Code 0 marks a finished charge. callback is not null-checked here, so init must have
        // stored it.
        payInfo.statusCode = 0;
        payInfo.desc = "充值流程完成";
        callback.chargeOnFinish(payInfo.toString(),payInfo.statusCode);
    }
    protected void notifyPayFail() {
        CommonBackChargeInfo payInfo = new CommonBackChargeInfo();
        // Code -2 marks an unfinished charge. The report is skipped silently when no callback was
        // stored.
        payInfo.statusCode = -2;
        payInfo.desc = "充值流程未完成";
        if(callback!=null){
            callback.chargeOnFinish(payInfo.toString(), payInfo.statusCode);
        }
    }

    void notifyLoginResult(int code) {
        // WandouLoginListener passes 2 for a cancelled login and -1 when no player comes back. The
        // timestamp is the current time in milliseconds as text.
        CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
        loginInfo.statusCode = code;
        loginInfo.timestamp = System.currentTimeMillis()+"";
        if(callback!=null){
            callback.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
        }

    }
}
