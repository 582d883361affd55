/*
 * Bridges the common channel interface to the UUCUN passport and payment SDKs. init loads a key
 * pair, and login opens the passport screen. UucunLoginCallback then fills the static uid,
 * userName and payPassId, which createOrder, pay and submitExtendData depend on. Server calls for
 * order creation, status, extra data and the login session go through ChannelManager, and the
 * reporting ones run on new threads through the Uucun*Task runnables. login stamps loginTime,
 * which those tasks share and which startPay sends as the creation time. The static
 * initPassportSdk and initPaySdk set up the two SDKs apart from the per-activity init.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.draritro.commonsdk.FloatIconUtil;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.blocks.thirdpay.AppConnect;
import com.blocks.thirdpay.FeeCallBack;
import com.loft.thirdsdk.action.UUCUNAction;
import com.uucun.android.passport.openApi.SdkOpenApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UucunAdapter implements ChannelSdk {
    private final String channelName = "uucun";
    /**
     * Key pair read in init. Both elements go to UUCUNAction.initAction in startPay, and element 1
     * is also an argument of AppConnect.pay, so pay needs a successful init.
     */
    private String[] uuCunKey;
    /**
     * Static and set by login, so every instance shares it, and so does UucunExtendDataTask, which
     * turns it into seconds since login.
     */
    static long loginTime=0;
    Activity activity;
    CommonSdkCallBack callback;
    /**
     * Static user id set by UucunLoginCallback. While it is null or empty, createOrder and
     * submitExtendData return early.
     */
    static String uid;
    String userName;
    /**
     * Empty until a login sets it to the same uuptid as uid. It is passed to AppConnect.pay next
     * to uid.
     */
    String payPassId="";
    public static void initPassportSdk(Application application){
        SdkOpenApi.initSdk(application);
    }
    public static void initPaySdk(Context context){
        // The key pair is fetched into a local here, not into the uuCunKey field, so this alone
        // does not prepare startPay.
        String[] uuCunKey=PhoneInfoUtil.getUUCunKey(context);
        CommonSdkLogger.log("uuc---key loaded");
        AppConnect.getInstance(context).initSdk(uuCunKey[0], uuCunKey[1]);
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity=activity;
        this.callback = callBack;
        uuCunKey = PhoneInfoUtil.getUUCunKey(activity);
        // A null key pair reports code -1 and leaves sdkStart uncalled. Otherwise sdkStart runs
        // and code 0 is reported.
        if(uuCunKey==null){
            callBack.initOnFinish("参数为空",-1);
        }else{
            SdkOpenApi.sdkStart();
            callBack.initOnFinish("初始化成功", 0);
        }
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {
        this.activity=activity;
        CommonSdkLogger.log("图标显示" );
     if(isShow){
         CommonSdkLogger.log("图标显示2" );
         // The icon appears only once the passport reports a logged-in user. Hiding does not check
         // login.
         if(SdkOpenApi.isLogined()){
             CommonSdkLogger.log("图标显示3" );
             FloatIconUtil.showFloatIcon(this.activity,new int[]{0,0},1);
         }
     }else{
         CommonSdkLogger.log("图标显示4" );
        FloatIconUtil.hideFloatIcon(this.activity);
     }


    }

    @Override
    public void setDebugMode(boolean debug) {
// Copies the flag into the static CommonSdkLogger switch, so it changes logging for the whole
// process.
if(debug){
    CommonSdkLogger.debug=true;
}else{
	CommonSdkLogger.debug=false;
	}
    }

    @Override
    public void release(Activity activity) {
        // Logs the passport out with a UucunNoopLogoutCallback, where logout uses
        // UucunLogoutCallback.
        SdkOpenApi.logoutPassport(activity,new UucunNoopLogoutCallback(this));

    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity=activity;

        // Stamps the login start. startPay sends it as the creation time, and UucunExtendDataTask
        // measures elapsed seconds from it.
        loginTime=System.currentTimeMillis();
        // Set before the login screen opens. The status and extend-data tasks set it true again
        // after their calls.
        PhoneInfoUtil.isFirst=true;
        // The result arrives asynchronously in UucunLoginCallback, which fills uid and notifies
        // the game callback.
        SdkOpenApi.openPassportSdk(this.activity, new UucunLoginCallback(this, activity));
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity=activity;
        // No logout happens first. The passport screen opens again through login, which also
        // restamps loginTime.
        login(activity,loginInfo);
    }

    @Override
    public boolean logout(Activity activity) {
        SdkOpenApi.logoutPassport(activity, new UucunLogoutCallback(this));
        // Returns false whatever the asynchronous logout result turns out to be.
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
        // Without a uid this returns the four-character string "null", which is different from the
        // null returned on the failures below.
        if(TextUtils.isEmpty(uid)){
            return "null";
        }
        chargeInfo.setUid(uid);
        CommonSdkLogger.log("充值json"+uid);
        // An empty reply gives null. Unparsable JSON, or a reply with no order_id key, makes the
        // constructor or getString throw JSONException, which also ends in null.
        String result= ChannelManager.getInstance(activity).createOrder(chargeInfo,channelName);
        CommonSdkLogger.log("充值json"+result);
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
        new Thread(new UucunLoginStatusTask(UucunAdapter.this,type)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity=activity;
        startPay(activity, chargeInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Nothing is submitted before login has set uid.
        if(TextUtils.isEmpty(uid)){
            return;
        }
            new Thread(new UucunExtendDataTask(UucunAdapter.this,activity,extendData)).start();

    }

    protected void startPay(Activity activity,CommonSdkChargeInfo chargeInfo) {
        // Reads the uuCunKey field, so init must have found a key pair before pay is called.
        UUCUNAction.initAction(activity, uuCunKey[0], uuCunKey[1]);
        String transid = chargeInfo.getOrderId();
        String feeValue = chargeInfo.getAmount()+"";
        // The rate becomes text and is parsed back with Integer.valueOf below. A value like "10"
        // works, while text such as "10.0" throws NumberFormatException.
        String extraInfo = chargeInfo.getRate()+"";
        String gameDesc = chargeInfo.getProductName();
        String company = PhoneInfoUtil.getGameName(activity);
        // hh formats the hour on a 12-hour clock, 01 to 12.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
        String loginTimeDate=sdf.format(new Date(loginTime));
        CommonSdkLogger.log("--时间--"+loginTimeDate);
        // The creation time sent to the SDK is the login timestamp, not the moment of payment.
        String creatorTime =loginTimeDate;

        String payUrl="http://api.gamevendor.example/platform_api/uucun_notify.php";
        String backUrl=null;
        String extra = null;

        AppConnect.getInstance(activity).pay(transid,uuCunKey[1],"UUCUN_PAY_KEY", feeValue, payUrl,
                backUrl, Integer.valueOf(extraInfo),gameDesc,company,Integer.valueOf("1"),
                "10002",creatorTime ,extra,createPayCallback(),payPassId,uid);

    }
    private FeeCallBack createPayCallback() {
        return new UucunPayCallback(this);
    }
    /**
     * Reports the login session on a new thread, using the uid passed in at call time.
     */
    protected void submitSession(String uid) {
        new Thread(new UucunSessionTask(UucunAdapter.this,uid)).start();
    }

}
