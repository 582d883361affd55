/*
 * Adapts the UC game SDK to the ChannelSdk interface. init must run first: it stores the callback
 * and activity, configures UC, and registers InitListener and ReloginListener. Login, pay, exit
 * and logout each hand a listener object to UC, and those listeners report back through callBack
 * or notifyLogin. Shared state lives in fields the listeners and runnables read directly: the
 * static uid, loginTime and float coordinates, plus switchingAccount and the last stored activity.
 * Reports to ChannelManager (extend data, login uid, status) run on new threads through the
 * Runnable classes.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC渠道
 */
public class UcSdkImpl implements ChannelSdk {

    Dialog dialog;

    /**
     * Set to the current time by login. ExtendDataRunnable subtracts it to get seconds online. It
     * is 0 until the first login.
     */
    static long loginTime = 0l;

    /**
     * Float button position, written by InitListener from the init location and read by
     * showFloatView. Both start at 0.
     */
    static int floatX = 0;
    static int floatY = 0;


    /**
     * Set only by init. notifyLogin, logout and the listeners call through it, so init has to run
     * before them.
     */
    CommonSdkCallBack callBack;
    /**
     * Overwritten by init, login, relogin, pay and several other entry points. UcUidReportTask and
     * UidStatusRunnable read it when their thread runs, so they get the latest value.
     */
    Activity activity;

    /**
     * Static user id shared with the runnables. createOrder returns early while it is null or
     * empty.
     */
    static String uid;

    /**
     * Shared Jackson mapper used by toJson. The static block sets dates to yyyy-MM-dd and lets
     * deserialization skip unknown properties.
     */
    private static ObjectMapper mapper = new ObjectMapper();


    /**
     * ReloginListener reports a logout as an account switch only while this is true. login,
     * relogin and release reset it to false.
     */
    boolean switchingAccount = false;
    static {
        mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
        mapper.setDeserializationConfig(mapper.getDeserializationConfig().
                without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES));
    }

    /**
     * Serializes with the shared mapper. Any exception, checked or not, is rethrown unchanged
     * through sneakyThrow rather than wrapped.
     */
    public static String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * POSTs the string as a UTF-8 form body with 20 second connect and read timeouts, and returns
     * the response body. On any exception the error is printed and whatever was read so far is
     * returned, possibly an empty string; the result is never null.
     */
    public static String postForm(String url, String post) {
        StringBuffer content = new StringBuffer();
        BufferedReader br = null;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams params = httpClient.getParams();
            //请求超时
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            //读取超时
            HttpConnectionParams.setSoTimeout(params, 20000);
            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            ByteArrayEntity bae = new ByteArrayEntity(post.getBytes("UTF-8"));
            httpPost.setEntity(bae);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity temp = response.getEntity();
            br = new BufferedReader(new InputStreamReader(temp
                    .getContent()));
            String line = null;
            // readLine strips line endings, so each line gets \r\n appended; a body "abc" returns
            // "abc\r\n".
            while ((line = br.readLine()) != null) {
                content.append(line).append("\r\n");
            }
            httpClient.getConnectionManager().shutdown();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, so it is released whether or not the request
            // succeeded.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }


    /**
     * Returns the MD5 digest of the UTF-8 bytes as lowercase hex, 32 characters for the 16 digest
     * bytes. If the MD5 algorithm is unavailable, the process exits.
     */
    public static String md5(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteData = md.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Single-digit bytes get a leading zero; 0x0A gives "a", written as "0a", so every
            // byte takes two characters.
            if (Integer.toHexString(0xFF & byteData[i]).length() == 1)
                sb.append("0").append(Integer.toHexString(0xFF & byteData[i]));
            else
                sb.append(Integer.toHexString(0xFF & byteData[i]));
        }
        return sb.toString();
    }

    private UCCallbackListener logListener = new LogCallbackListener(this);

    /**
     * Called by InitListener after a successful init. Creation failures are printed and not
     * reported to the caller.
     */
    final void createFloatButton(Activity activity) {
        try {
            // 创建浮动按钮
            UCGameSDK.defaultSDK().createFloatButton(activity, new FloatButtonListener(this));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        } catch (UCFloatButtonCreateException e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns the literal string "null" when no uid is set, and null when ChannelManager returns
     * an empty response or the JSON lacks order_id. Otherwise it returns the order_id; for
     * example, {"order_id":"123"} gives "123".
     */
    @Override
    public String createOrder(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        String result = null;
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }
        // The current uid is written into the caller's charge info before ChannelManager sends it.
        commonSdkChargeInfo.setUid(uid);
        String resultStr = ChannelManager.getInstance(activity).createOrder(commonSdkChargeInfo, "uc");
        if (TextUtils.isEmpty(resultStr)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            result = jsonObject.getString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Each call starts a new thread running UidStatusRunnable with the given type.
     */
    @Override
    public void reportStatus(int type) {
        new Thread(new UidStatusRunnable(this, type)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        startPay(activity, commonSdkChargeInfo);

    }

    /**
     * The ChannelManager report runs on its own thread while the same role data goes to UC on this
     * thread as loginGameRole. Any exception from building or submitting the UC JSON is swallowed.
     */
    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        new Thread(new ExtendDataRunnable(this, activity, commonSdkExtendData)).start();

        try {
            JSONObject json = new JSONObject();
            json.put("roleId", commonSdkExtendData.getRoleId());
            json.put("roleName", commonSdkExtendData.getRoleName());
            json.put("roleLevel", commonSdkExtendData.getRoleLevel());
            // UC's zone fields are filled from the server id and server name getters.
            json.put("zoneId", commonSdkExtendData.getServceId());
            json.put("zoneName", commonSdkExtendData.getServceName());
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole",json);
        } catch (Exception e) {
        }
    }

    /**
     * Fails fast with initOnFinish -1 when the UC key/id pair is missing or the CP id is 0.
     * Otherwise the final result arrives later through InitListener.
     */
    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack commonSdkCallBack) {
        this.activity = activity;
        this.callBack = commonSdkCallBack;
        String keyAndId[] = PhoneInfoUtil.getKeyIdUC(activity);
        if (keyAndId == null) {
            commonSdkCallBack.initOnFinish("初始化失败", -1);
            return;
        }
        int cpId = PhoneInfoUtil.getCPID(activity);
        if (cpId == 0) {
            commonSdkCallBack.initOnFinish("cpid 为空", -1);
            return;
        }
        final GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setCpId(cpId);
        // keyAndId[0] is the game id and keyAndId[1] the server id. A non-numeric value throws
        // NumberFormatException out of init.
        gameParamInfo.setGameId(Integer.parseInt(keyAndId[0]));
        gameParamInfo.setServerId(Integer.parseInt(keyAndId[1]));
        FeatureSwitch featureSwitch = new FeatureSwitch(false, true);
        gameParamInfo.setFeatureSwitch(featureSwitch);
        // 横屏或竖屏
        if (commonSdkInitInfo.isLandScape()) {
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
        } else {
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
        }
        try {
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG, false, gameParamInfo, new InitListener(this, activity, commonSdkInitInfo, commonSdkCallBack));
        } catch (UCCallbackListenerNullException e) {

            e.printStackTrace();
        }
        // This is a separate try block, so the logout listener is registered even if initSDK
        // threw.
        try {
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new ReloginListener(this, commonSdkCallBack));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before opening the UC login, resets the first-report flag, the login time used for online
     * seconds and the switching flag. The result goes to LoginListener.
     */
    @Override
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        switchingAccount = false;
        try {
            UCGameSDK.defaultSDK().login(activity, new LoginListener(this));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches reuse the coordinates stored by InitListener (0,0 before a successful init);
     * only the visible flag differs.
     */
    @Override
    public void showFloatView(Activity activity, boolean isShow) {
        if (isShow) {
            try {
                UCGameSDK.defaultSDK().showFloatButton(activity, floatX, floatY, true);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        } else {
            try {
                UCGameSDK.defaultSDK().showFloatButton(activity, floatX, floatY, false);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts UcUidReportTask on a new thread to report the given uid as a uc login.
     */
    protected void sendInfo(String uid) {
        new Thread(new UcUidReportTask(this, uid)).start();
    }


    @Override
    public void setDebugMode(boolean isDebug) {
        if (isDebug) {
            Logger.debug = true;
        } else {
            Logger.debug = false;
        }
    }


    /**
     * Always returns true. The player's choice comes back through ExitListener to
     * exitViewOnFinish.
     */
    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        UCGameSDK.defaultSDK().exitSDK(activity,new ExitListener(this));
        return true ;
    }


    /**
     * Used by LoginListener. Builds a login result stamped with the current time in ms and passes
     * its text and code to loginOnFinish.
     */
    void notifyLogin(int statusCode) {
        CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
        commonBackLoginInfo.timestamp = "" + System.currentTimeMillis();
        commonBackLoginInfo.statusCode = statusCode;
        callBack.loginOnFinish(commonBackLoginInfo.toString(), commonBackLoginInfo.statusCode);
    }

    /**
     * Builds UC PaymentInfo from the charge info, with the server id taken from PhoneInfoUtil and
     * continuous pay turned off. The outcome arrives through PayListener.
     */
    protected void startPay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {

        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setAllowContinuousPay(false);// 是否允许继续充值
        paymentInfo.setRoleName(commonSdkChargeInfo.getRoleName());// 游戏角色
        paymentInfo.setRoleId(commonSdkChargeInfo.getRoleId());// 角色id
        paymentInfo.setNotifyUrl("http://pay.example/platform_api/?channel=uc&ac=notify");
        paymentInfo.setServerId(PhoneInfoUtil.getServiceID(activity));// 服务器id

        paymentInfo.setCustomInfo(commonSdkChargeInfo.getCallBackInfo());
        // 金额除以100后传给UC
        float amount = commonSdkChargeInfo.getAmount();
        // For example, 600 becomes 6.0 and 1 becomes 0.01; 0 skips the division and stays 0.
        if (amount != 0) {
            amount = amount / 100;
        }

        paymentInfo.setAmount(amount);// 金额

        // The game's own order id goes to UC as the CP transaction number.
        paymentInfo.setTransactionNumCP(commonSdkChargeInfo.getOrderId());
        try {
            UCGameSDK.defaultSDK().pay(activity, paymentInfo, new PayListener(this));
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out of UC, then calls login, which resets the login state. If logout throws, login is
     * skipped.
     */
    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {

        this.activity = activity;
        switchingAccount = false;
        try {
            UCGameSDK.defaultSDK().logout();
            login(activity,commonSdkLoginInfo);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not offered by this channel: stores the activity and returns false.
     */
    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Real-name checks are not offered here: stores the activity and returns false.
     */
    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Closes the UC SDK with a listener that ignores the result, then removes the float button.
     */
    @Override
    public void release(Activity activity) {
        switchingAccount = false;
        UCGameSDK.defaultSDK().exitSDK(activity, new DestroyExitListener(this));
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
    }

    /**
     * Reports logout success with code 0 right after UC logout returns. Returns true even when
     * logout threw, in which case no callback is sent.
     */
    @Override
    public boolean logout(Activity activity) {
        try {
            UCGameSDK.defaultSDK().logout();
            callBack.logoutOnFinish("注销成功" ,0);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
        return true;
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing checks it at run time and the original exception
        // object is thrown. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
