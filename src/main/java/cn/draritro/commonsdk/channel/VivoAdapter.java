/*
 * Connects the common channel interface to a Vivo flow that runs in a separate activity, chosen by
 * a requestId extra: 0 for login, 1 for relogin and 2 for pay. Before each launch the game
 * callback is put into a static field so the activity can reach it. Paying takes two steps:
 * createOrder gets an order and a signature from the server using the static vivoUid, then pay
 * adds the stored signature to the charge info. Status reports and extended data are each sent on
 * a new background thread.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoAdapter implements ChannelSdk {
    /**
     * Set by createOrder and read by startPay, so pay must follow a successful createOrder or the
     * charge carries an older or null signature.
     */
    private String signature;
    private CommonSdkCallBack callback;
    Activity activity;
    /**
     * Static, so every instance shares it; createOrder builds no order while it is empty.
     */
    public static String vivoUid;
    static long loginTime=0;
    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity=activity;
        String result= PhoneInfoUtil.getCPIDByString(activity);
        this.callback=callBack;

        // Init fails with code -1 when the phone-info lookup returns an empty string, and
        // otherwise succeeds with 0.
        if(TextUtils.isEmpty(result)){
            callBack.initOnFinish("参数为空",-1);
        }else{
            callBack.initOnFinish("初始化成功", 0);
        }
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {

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
        loginTime=System.currentTimeMillis();
        // Only a first login sets this flag; relogin leaves it as it is.
        PhoneInfoUtil.isFirst=true;
        Intent intent =new Intent(activity, VivoActivty.class);
        // Assigned before startActivity so the launched activity finds the callback.
        VivoActivty.callBack=callback;
        intent.putExtra("requestId", 0);
        activity.startActivity(intent);
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity=activity;
        loginTime=System.currentTimeMillis();
        Intent intent =new Intent(activity, VivoActivty.class);
        VivoActivty.callBack=callback;
        intent.putExtra("requestId", 1);
        activity.startActivity(intent);
    }

    @Override
    public boolean logout(Activity activity) {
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
        // Without a uid no server call is made, and the text "null" is returned rather than a null
        // reference.
        if(TextUtils.isEmpty(vivoUid)){
            return "null";
        }
        chargeInfo.setUid(vivoUid);
        String result= ChannelManager.getInstance(activity).createOrder(chargeInfo,"vivo");
        try {
            // An empty reply gives null; a reply lacking vivoSignature or vivoOrder throws
            // JSONException, which also gives null.
            if (TextUtils.isEmpty(result))return null;
            JSONObject payOrder = new JSONObject(result);
            System.out.println("result="+result);
            signature=payOrder.getString("vivoSignature");
            System.out.println("vivoSin="+signature);
            return payOrder.getString("vivoOrder");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void reportStatus(int type) {
        // Each report starts its own thread, so the caller does not wait for the task.
        new Thread(new VivoLoginStatusTask(VivoAdapter.this,type)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity=activity;
        VivoActivty.callBack=callback;
        startPay(activity, chargeInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        new Thread(new VivoExtendDataTask(VivoAdapter.this,activity,extendData)).start();

    }

    protected void startPay(Activity activity,CommonSdkChargeInfo chargeInfo) {
        // Takes the signature saved by the most recent createOrder.
        chargeInfo.setVivoSign(signature);
        Intent intent =new Intent(activity, VivoActivty.class);
        intent.putExtra("requestId", 2);
        intent.putExtra("info", chargeInfo);
        activity.startActivity(intent);
    }
}
