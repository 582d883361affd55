/*
 * Builds requests to the game SDK server for startup, account, payment, gift and logging calls,
 * and returns the raw response text or a parsed entity. Many calls share one pattern: a random
 * letter string s yields an AES key through Digest and StringUtils, the payload fields and
 * fromId|gameId are encrypted with that key, and the results go into a map with s. The map becomes
 * a query string on a configured base URL, is sent by postRequest and is read back by readStream.
 * init must run first, because it stores fromId and gameId in static fields that the later
 * requests read. Successful login and register responses update the shared KkkService session and
 * start a background task.
 */
package cn.draritro.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.ChargeInfo;
import cn.draritro.sdk.entry.GiftItem;
import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.entry.UserSession;
import cn.draritro.sdk.entry.LoginCredentials;
import cn.draritro.sdk.util.AccountStore;
import cn.draritro.sdk.util.Digest;
import cn.draritro.sdk.util.AesCbcCipher;
import cn.draritro.sdk.util.RandomUtil;
import cn.draritro.sdk.util.ClickStats;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.DeviceInfo;
import cn.draritro.sdk.entry.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Api接口处理类
public class ApiClient {
    /**
     * Sent as the "sdk" value by every URL builder here and in the log JSON bodies.
     */
    static final String SDK = "a";
    /**
     * Only appendSdkParams sends this as "version"; buildUrl, appendQueryParams and the log bodies
     * send API_VERSION instead.
     */
    static final String SDK_VERSION = "2.2";
    static final String API_VERSION = "3.0";
    /**
     * Short query keys the server reads: ac and ct select the operation (for example "user" with
     * "init_login"), s carries the random seed, u and p carry encrypted payloads, and k carries
     * either encrypted fromId|gameId or a digest.
     */
    private static final String SDK_AC = "ac";
    private static final String SDK_CT = "ct";
    private static final String SDK_S = "s";
    private static final String SDK_U = "u";
    private static final String SDK_P = "p";
    private static final String SDK_K = "k";
    /**
     * Created lazily on the first getInstance call and then reused, so it keeps the first Context
     * it was given.
     */
    private static ApiClient instance;
    /**
     * Static and null until init sets it; almost every request builds its k value or body from
     * this value and fromId.
     */
    private static String gameId;
    private static String fromId;
    Context context;

    /**
     * Private, so instances come only from getInstance.
     */
    private ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized; once an instance exists, any later ctx argument is ignored.
     */
    public static ApiClient getInstance(Context ctx) {
        if (instance == null) {
            instance = new ApiClient(ctx);
        }
        return instance;
    }

    /**
     * Joins the lines without their line breaks, so "a\nb" comes back as "ab". It returns null for
     * a null stream or when reading throws, and it closes both the reader and the stream in each
     * case.
     */
    private String readStream(InputStream is) {
        String result = null;
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (Exception e) {
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return result;
    }

    /**
     * Adds sdk and version into the caller's map, which changes that map, then appends every pair
     * as "?k=v&k=v" in HashMap order. Values are not URL-encoded here. The url is assumed to have
     * no query of its own yet.
     */
    private String appendSdkParams(String url, HashMap<String, String> params) {
        params.put("sdk", SDK);
        params.put("version", SDK_VERSION);
        // By this point params has already been used, so a null map would have failed on the put
        // calls above.
        if (params != null) {
            StringBuffer sb = null;

            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                // Values are appended as given; sendLogAction encodes the device name itself
                // before it reaches this point.
                sb.append(key).append("=").append(value);
            }

            url += sb.toString();
        }
        return url;
    }

    /**
     * 拼接Url
     */
    private String buildUrl(HashMap<String, String> params) {
        // Sets version to API_VERSION and sdk to SDK, overwriting any caller value under those
        // keys. The base comes from the KKK_API_URL meta-data or the default. All pairs follow one
        // "?" in HashMap order, so {ct=user} becomes base + "?ct=user&version=3.0&sdk=a" in some
        // order.
        params.put("version", API_VERSION);
        params.put("sdk", SDK);
        String url = null;
        if (params != null) {
            StringBuffer sb = null;
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key).append("=").append(value);
            }
            // The base is concatenated directly, so a configured base must end where a query
            // string can start.
            url = setting("KKK_API_URL", "http://api.gamesdk.example/") + sb.toString();
        } else {
            url = setting("KKK_API_URL", "http://api.gamesdk.example/");
        }
        return url;
    }

    /**
     * 服务器地址：应用 meta-data 中配置的地址，没有配置时用缺省地址
     */
    private String setting(String name, String defaultUrl) {
        // Reads the application's manifest meta-data. A missing Bundle, a missing key or an
        // unknown package all fall back to defaultUrl.
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.containsKey(name) ? metaData.getString(name) : defaultUrl;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultUrl;
        }
    }

    private String appendQueryParams(String url, HashMap<String, String> params) {
        params.put("version", API_VERSION);
        params.put("sdk", SDK);

        if (params != null) {
            StringBuffer sb = null;
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    if (url.contains("?")) {
                        sb.append("&");
                    } else {
                        sb.append("?");
                    }
                } else {
                    sb.append("&");
                }
                sb.append(key).append("=").append(value);
            }

            url += sb.toString();
        }
        return url;
    }

    /**
     * Acts only when the JSON code is 0. It then builds a UserSession from UserInfo, publishes it
     * as KkkService.currentAccount, sets loggedIn and dispatches the login task. The password is
     * kept only when isRemberPw is true and is otherwise stored as "". JSON errors are printed and
     * leave the session unchanged.
     */
    private void saveLoginInfo(String json, String name, String pw, boolean isRemberPw) {
        try {
            if (json != null) {
                JSONObject jsonObj = new JSONObject(json);

                int code = jsonObj.getInt("code");

                if (code == 0) {
                    UserInfo user = UserInfo.parse(json);

                    UserSession account = new UserSession();
                    account.mobile = user.getMobile();
                    // The server id is parsed as an int because sessionId holds a number.
                    account.sessionId = Integer.parseInt(user.getId());
                    account.token = user.getToken();
                    account.userName = user.getName();
                    if (isRemberPw) {
                        account.password = pw;
                    } else {
                        account.password = "";
                    }
                    // The shared session is set before the task starts, so gift and account-URL
                    // calls made afterwards see this user.
                    KkkService.currentAccount = account;
                    KkkService.loggedIn = true;

                    dispatchLogin(account);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private. It writes the same credentials through AccountStore to two files on
     * external storage. The first file sits under a folder named after the package. The mobile
     * number is stored in the token slot of LoginCredentials.
     */
    void saveUserInfo(UserSession account) {
        String path = Environment.getExternalStorageDirectory()
                + File.separator + context.getPackageName() + File.separator
                + "kkk_user_info.properties";

        LoginCredentials userInfo = new LoginCredentials(account.userName, account.password);
        userInfo.setToken(account.mobile);
        AccountStore store = AccountStore.getInstance(path);
        store.saveAccount(userInfo, context);

        // The second copy goes under a fixed folder name in Android/data, independent of this
        // app's package name.
        String otherPath = Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + "3kwan" + "/USER.DAT";
        AccountStore store2 = AccountStore.getInstance(otherPath);
        store2.saveAccount(userInfo, context);
    }

    /**
     * Hands the account to a LoginDispatchTask on the shared TaskExecutor and returns right away,
     * so the caller does not wait for it.
     */
    private void dispatchLogin(UserSession account) {
        TaskExecutor.getInstance().execute(new LoginDispatchTask(this, account));
    }

    /**
     * Blocks the caller and returns null when there is no network, no client can be built, or
     * neither of two attempts returns HTTP 200. On success it returns the entity stream for the
     * caller to read and close, which readStream does. The body is jsonParams in the platform
     * default charset; with null the POST has no body and all data travels in the URL.
     */
    private InputStream postRequest(String url, String jsonParams) {
        InputStream result = null;
        if (isNetworkConnected(context)) {
            HttpClient httpClient = createHttpClient(context);

            if (httpClient != null) {
                InputStream is;
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("content-type", "text/html");
                if (jsonParams != null) {
                    try {
                        httpPost.setEntity(new ByteArrayEntity(jsonParams.getBytes()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Allows at most two attempts; a non-200 status counts as a failure just like an
                // exception.
                int i = 0;
                while (i < 2) {
                    i++;
                    try {
                        HttpResponse response = httpClient.execute(httpPost);
                        int status_code = response.getStatusLine().getStatusCode();
                        DebugLog.log("status == " + status_code);
                        if (status_code == HttpStatus.SC_OK) {
                            is = response.getEntity().getContent();
                            return is;
                        }
                    } catch (ClientProtocolException e) {
                        DebugLog.log(e.getMessage());
                    } catch (IOException e) {
                        DebugLog.log(e.getMessage());
                    }
                    // 失败后等待再重试
                    try {
                        // A 2-second sleep follows every failed attempt, so two failures add about
                        // 4 seconds on top of the 30-second timeouts before null is returned.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }


        return result;
    }

    /**
     * True while the active network is connected or still connecting; false when there is no
     * active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Joins the signing parts with '#', for example uid "-1", from "f", game "g", hash "h" and
     * time "123" give "-1#f#g#h#123"; sendBasicLog hashes the result as k.
     */
    private String joinSignParts(String uid, String fromId, String gameId,
                                 String deviceHash, String timestamp) {
        return uid + "#" + fromId + "#" + gameId + "#" + deviceHash + "#" + timestamp;
    }

    /**
     * Changes p in place, and the caller sees those changes. If faceValue is 0, the amount moves
     * into faceValue and amount becomes 0, so amount 50 is sent as 5000 and 0. Card types are
     * mapped as SZX to CM, TELECOM to CT and anything else to UC. The k value uses p.fromId and
     * p.gameId, not the static fields.
     */
    private PayOrder chargeCardSft(ChargeInfo p, int from) {
        PayOrder order = null;

        // s is sent in clear as the s parameter; the key is derived from s through Digest.digest
        // and StringUtils.takeOddChars.
        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempK = AesCbcCipher.encrypt(p.fromId + "|" + p.gameId, key);
        // 未传面值时，用金额作为面值并将金额置 0
        if (p.faceValue == 0) {
            p.faceValue = p.amount;
            p.amount = 0;
        }

        if (p.cardType.equals("SZX")) {
            p.cardType = "CM";
        } else if (p.cardType.equals("TELECOM")) {
            p.cardType = "CT";
        } else {
            p.cardType = "UC";
        }
        // Field order inside the encrypted payload matters to the server: face value, card data,
        // then amount, each money value times 100.
        String tempp = AesCbcCipher.encrypt(p.uid + "|" + (p.faceValue * 100) + "|"
                + p.serverId + "|" + p.roleId + "|" + p.roleName + "|" + p.productName + "|" + p.cardNumber + "|" + p.cardPassword + "|"
                + p.cardType + "|" + (p.amount * 100) + "|" + p.productDesc + "|" + p.serverName + "|" + p.extInfo, key);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_P, tempp);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);
        params.put(SDK_AC, "shengfutong");
        params.put(SDK_CT, "pay");

        String url = buildUrl(params);
        DebugLog.log("chargeCardSFT url = " + url);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String response = readStream(is);
            order = PayOrder.parse(response, from);
            DebugLog.log("chargeCardSFT result = " + response);
        }

        return order;
    }

    /**
     * Puts the longer side first whatever the orientation, so width 720 and height 1280 give
     * "1280x720".
     */
    private String getResolution() {
        int width = KkkService.deviceInfo.screenWidth;
        int height = KkkService.deviceInfo.screenHeight;
        return width > height ? width + "x" + height : height + "x" + width;
    }

    /**
     * Returns null with no active network. Otherwise it returns the extra info (the APN name on
     * mobile) when it is not empty, and the type name such as "WIFI" when it is.
     */
    public static String getNetworkApn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return null;
        }

        String apn = activeNetInfo.getExtraInfo();
        return (apn != null && apn.length() > 0) ? apn : activeNetInfo.getTypeName();
    }

    /**
     * Returns null when there is no active network. On the three WAP APNs it builds a client that
     * routes through a fixed proxy on port 80, with 30-second timeouts, a 102400-byte socket
     * buffer and redirects enabled. On any other network it uses a default client with 30-second
     * connect and read timeouts.
     */
    private static HttpClient createHttpClient(Context context) {
        HttpClient httpClient = null;
        String apn = getNetworkApn(context);
        if (apn == null) {
            return null;
        }
        if (isWapProxy(context)) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpConnectionParams.setSocketBufferSize(params, 102400);
            HttpClientParams.setRedirecting(params, true);
            HttpHost proxy = new HttpHost("10.0.0.172", 80);
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            httpClient = new DefaultHttpClient(params);
        } else {
            httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            httpParams.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
            httpParams.setParameter(HttpConnectionParams.SO_TIMEOUT, 30000);
        }
        return httpClient;
    }

    /**
     * Compares the active network's extra info case-insensitively with three APN names; a null
     * extra info, as on Wi-Fi, gives false.
     */
    private static boolean isWapProxy(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mobNetInfoActivity = connectivityManager.getActiveNetworkInfo();
        String apnType = mobNetInfoActivity.getExtraInfo();
        if (apnType != null) {
            if ("cmwap".equalsIgnoreCase(apnType)
                    || "3gwap".equalsIgnoreCase(apnType)
                    || "uniwap".equalsIgnoreCase(apnType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * from selects the ct value: 2, 3, and 4 or 5 each map to a channel. Any other value leaves ct
     * null, and that shows up as "ct=null" in the URL. The amount is sent times 100 inside the
     * encrypted p. Unlike the card calls, no ac is set.
     */
    public PayOrder charge(ChargeInfo p, int from) {
        PayOrder order = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempp = AesCbcCipher.encrypt(p.uid + "|" + (p.amount * 100) + "|" + p.serverId + "|" + p.roleId + "|" + p.roleName + "|" + p.productName + "|" + p.productDesc + "|" + p.serverName + "|" + p.extInfo, key);
        String tempK = AesCbcCipher.encrypt(p.fromId + "|" + p.gameId, key);

        String ct = null;
        if (from == 2) {
            ct = "alipay_n";
        } else if (from == 3) {
            ct = "tenpay";
        } else if (from == 4 ||
                from == 5) {
            ct = "chinapay";
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_CT, ct);
        params.put(SDK_P, tempp);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);
        // Sent in clear next to the encrypted fields.
        params.put("pay_version", "2.0");

        String url = buildUrl(params);
        DebugLog.log("charge url = " + url);
        InputStream is = postRequest(url, null);
        if (is != null) {
            String response = readStream(is);
            order = PayOrder.parse(response, from);
            DebugLog.log("charge result = " + response);
        }

        return order;
    }

    /**
     * 获取服务信息
     */
    public String getServiceInfo() {
        String result = null;
        InputStream is = postRequest(KkkService.getGameConfig(context).xskUrl, null);

        if (is != null) {
            String response = readStream(is);
            DebugLog.log("getServiceInfo " + response);
            result = response;
        }

        return result;
    }

    /**
     * Encrypts the session id and device id into u, and fromId|gameId into k. It appends them
     * directly after "&", so url must already contain a query. It needs a current account and
     * device info. The encrypted values are appended as they are.
     */
    public String buildAccountUrl(String url) {
        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempu = AesCbcCipher.encrypt(
                KkkService.currentAccount.sessionId + "|"
                        + KkkService.deviceInfo.deviceId, key);
        String tempk = AesCbcCipher.encrypt(fromId + "|"
                + gameId, key);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_U, tempu);
        params.put(SDK_K, tempk);
        params.put(SDK_S, s);
        String buildUrl = url + "&u=" + tempu + "&k=" + tempk + "&s=" + s;

        DebugLog.log("AccountUrl" + buildUrl);
        return buildUrl;
    }

    /**
     * 初始化接口
     */
    public String init(String fromId, String gameId) {
        // Sends ct=user, ac=init3 with k and s, and returns the raw response or null.
        String result = null;
        // The static ids are stored before the request, so later calls use them even when this
        // request fails.
        ApiClient.fromId = fromId;
        ApiClient.gameId = gameId;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId, key);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(SDK_CT, "user");
        params.put(SDK_AC, "init3");
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);

        String url = buildUrl(params);
        DebugLog.log("init url = " + url);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String res = readStream(is);
            DebugLog.log("init result = " + res);
            result = res;
        }
        return result;
    }

    /**
     * Encrypts username|password|androidId into u. The response goes through saveLoginInfo with
     * remember set to true, so a successful register logs the user in and keeps the password in
     * the session.
     */
    public String register(String username, String password, String androidId) {
        String result = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempP = AesCbcCipher.encrypt(username + "|" + password + "|"
                + androidId, key);
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId, key);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(SDK_CT, "user");
        params.put(SDK_AC, "init_register");
        params.put(SDK_U, tempP);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);

        String url = buildUrl(params);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String r = readStream(is);
            saveLoginInfo(r, username, password, true);

            DebugLog.log("regist result = " + r);
            result = r;
        }
        return result;
    }

    /**
     * The encrypted order userId|oldpw|username|newpw differs from the parameter order. On code 0
     * with an existing session it stores newpw and dispatches the login task again. A response
     * that is not JSON is returned at once without being logged.
     */
    public String changePassword(String oldpw, String userId,
                                 String username, String newpw) {
        String result = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempP = AesCbcCipher.encrypt(userId + "|" + oldpw + "|"
                + username + "|" + newpw, key);
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId,
                key);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(SDK_CT, "user");
        params.put(SDK_AC, "changepwd");
        params.put(SDK_U, tempP);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);

        String url = buildUrl(params);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String r = readStream(is);
            if (r != null) {
                try {
                    JSONObject json = new JSONObject(r);
                    int code = json.getInt("code");
                    if (code == 0 && KkkService.currentAccount != null) {
                        KkkService.currentAccount.password = newpw;
                        UserSession account = KkkService.currentAccount;
                        account.password = newpw;
                        dispatchLogin(KkkService.currentAccount);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return r;
                }
            }

            DebugLog.log("changeWord result = " + r);
            result = r;
        }

        return result;
    }

    /**
     * Encrypts username|mobile|code|type|secret with ac=reset and returns the raw response; the
     * session is not changed.
     */
    public String checkCode(String mobile, String username, String type,
                            String code, String secret) {
        String result = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempP = AesCbcCipher.encrypt(username + "|" + mobile + "|"
                        + code + "|" + type + "|" + secret, key
        );
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId,
                key);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(SDK_CT, "user");
        params.put(SDK_AC, "reset");
        params.put(SDK_U, tempP);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);

        String url = buildUrl(params);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String r = readStream(is);
            DebugLog.log("CheckCode result = " + r);
            result = r;
        }

        return result;
    }

    /**
     * Encrypts username|password into u with ac=init_login. The response goes through
     * saveLoginInfo, and isRemberPw decides whether the session keeps the password.
     */
    public String login(String username, String password, boolean isRemberPw) {
        String result = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempu = AesCbcCipher.encrypt(username + "|" + password,
                key);
        String tempk = AesCbcCipher.encrypt(fromId + "|" + gameId,
                key);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(SDK_CT, "user");
        params.put(SDK_AC, "init_login");
        params.put(SDK_U, tempu);
        params.put(SDK_K, tempk);
        params.put(SDK_S, s);

        String url = buildUrl(params);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String r = readStream(is);
            saveLoginInfo(r, username, password, isRemberPw);
            DebugLog.log("login result = " + r);
            result = r;
        }
        return result;
    }

    /**
     * Returns null when there is no session token or no response. Otherwise it appends uid (the
     * session token) and p to a URL that must already hold a query, and parses the result with
     * list type 0.
     */
    public ArrayList getGiftData(String url, int p) {
        ArrayList result = null;
        if (KkkService.currentAccount != null && !TextUtils.isEmpty(KkkService.currentAccount.token)) {
            String posturl = url + "&uid=" + KkkService.currentAccount.token + "&p=" + p;
            DebugLog.log("getGiftData url " + posturl);
            InputStream is = postRequest(posturl, null);

            if (is != null) {
                String json = readStream(is);
                DebugLog.log("getGiftData:" + json);
                ArrayList list = GiftItem.parseList(json, 0);

                result = list;
            }

        }
        return result;
    }

    /**
     * Returns early without device info. k is the digest of fromId#gameId#timestamp, with the time
     * in milliseconds. Device details go in a JSON POST body, and the response is only logged.
     */
    public void sendWindowLog(Context context, String logType) {
        if (KkkService.deviceInfo == null) {
            DebugLog.log("初始化数据为空");
            return;
        }

        String timestamp = System.currentTimeMillis() + "";
        String k = Digest.digest(fromId + "#" + gameId + "#" + timestamp);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_AC, "window_log");
        params.put(SDK_CT, "log");
        params.put(SDK_K, k);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_id", gameId);
            jsonObject.put("from_id", fromId);
            jsonObject.put("mobile", DeviceInfo.getMacAndDeviceHash(context));
            jsonObject.put("phone_type", DeviceInfo.getPhoneModel());
            jsonObject.put("operators", DeviceInfo.getOperatorName(context));
            jsonObject.put("net", DeviceInfo.getNetworkTypeName(context));
            jsonObject.put("sysversion", KkkService.deviceInfo.systemVersion);
            jsonObject.put("has_sd", DeviceInfo.getSdCardState());
            jsonObject.put("screen", DeviceInfo.getScreenResolution(context));
            jsonObject.put("type", logType);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("version", API_VERSION);
            jsonObject.put("sdk", SDK);

            String url = buildUrl(params);
            InputStream is = postRequest(url, jsonObject.toString());
            // readStream returns null for a null stream, so a failed post only logs null here.
            String res = readStream(is);
            DebugLog.log("sendWindlog" + res);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the events wrapped with fromid, gameid, sdk and version to the KKK_EVENT_LOG_URL
     * meta-data or the default. k is the digest of the event count, the first event's time and
     * API_VERSION, so 3 events with a first time of "123" give the digest of "31233.0". The array
     * needs at least one event with a time field.
     */
    public void sendEventLog(JSONArray jsonArray) {
        String url = setting("KKK_EVENT_LOG_URL", "http://netgamelog.gamesdk.example//?ct=event_log&ac=event");
        JSONObject json = new JSONObject();
        try {
            json.put("data", jsonArray);
            json.put("fromid", fromId);
            json.put("gameid", gameId);
            json.put("sdk", SDK);
            json.put("version", API_VERSION);

            int size = jsonArray.length();
            String k = Digest.digest(size + jsonArray.getJSONObject(0).getString("time")
                    + API_VERSION);
            json.put("k", k);
            InputStream is = postRequest(url, json.toString());
            if (is != null) {
                String res = readStream(is);
                DebugLog.log("sendKKk5Log " + res);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With useSft equal to 0, p.useYeepay picks the channel. The yeepay payload carries face value
     * and amount, both times 100. The szfpay payload carries only amount times 100, in a different
     * field order. Neither channel maps card types. Any other useSft value routes to
     * chargeCardSft, which can change p.
     */
    public PayOrder chargeCard(ChargeInfo p, int from) {
        PayOrder order = null;
        if (KkkService.getGameConfig(context).useSft == 0) {
            String s = RandomUtil.randomLetters();
            String key = StringUtils.takeOddChars(Digest.digest(s));
            String tempP = null;
            String tempK = AesCbcCipher.encrypt(p.fromId + "|" + p.gameId,
                    key);
            String ct = null;
            if (p.useYeepay) {
                ct = "yeepay";
                tempP = AesCbcCipher.encrypt(p.uid + "|" + (p.faceValue * 100) + "|"
                        + p.serverId + "|" + p.roleId + "|" + p.roleName + "|" + p.productName + "|" + p.cardNumber + "|" + p.cardPassword + "|"
                        + p.cardType + "|" + (p.amount * 100) + "|" + p.productDesc + "|" + p.serverName + "|" + p.extInfo, key);
            } else {
                ct = "szfpay";
                tempP = AesCbcCipher.encrypt(p.uid + "|" + (p.amount * 100) + "|"
                        + p.serverId + "|" + p.roleId + "|" + p.roleName + "|" + p.productName + "|" + p.cardNumber + "|" + p.cardPassword + "|"
                        + p.cardType + "|" + p.productDesc + "|" + p.serverName + "|" + p.extInfo, key);
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put(SDK_CT, ct);
            params.put(SDK_P, tempP);
            params.put(SDK_K, tempK);
            params.put(SDK_S, s);

            String url = buildUrl(params);
            DebugLog.log("chargeCard url = " + url);
            InputStream is = postRequest(url, null);

            if (is != null) {
                String response = readStream(is);
                order = PayOrder.parse(response, from);
                DebugLog.log("chargeCard result = " + response);
            }
        } else {
            order = chargeCardSft(p, from);
        }

        return order;
    }

    /**
     * 上传用户行为数据
     */
    public String sendLogAction() {
        // Returns null without device info or recorded events. Otherwise it sends the events
        // through sendEventLog and then posts the same array again to the log report URL, with
        // device details in the query. Stored events are cleared only when the second response has
        // "state" true.
        String result = null;
        if (KkkService.deviceInfo == null) {
            return result;
        }
        // Only the device name is URL-encoded, using the platform default charset; the other query
        // values are appended raw.
        String devicename = URLEncoder.encode(KkkService.deviceInfo.deviceName);
        String system = KkkService.deviceInfo.systemVersion;
        String mobile_n = KkkService.deviceInfo.operatorName; // 运营商名称
        String acess_name = KkkService.deviceInfo.accessType; // 接入类型
        String net = acess_name; // 网络接入方式
        String resolution = getResolution(); // 屏幕分辨率

        // Built by string concatenation, so it reads as "latitude,longitude".
        String position = KkkService.deviceInfo.latitude
                + "," + KkkService.deviceInfo.longitude; // 经纬度
        String platform = "android";
        String utma = DeviceInfo.getDeviceHash(context);
        String rand = RandomUtil.randomDigits();
        JSONArray jsonArray = ClickStats.buildEventJson(context);
        if (jsonArray.length() < 1) {
            return null;
        } else {
            sendEventLog(jsonArray);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("device", devicename);
        params.put("system", system);
        params.put("resolution", resolution);
        params.put("operators", mobile_n);
        params.put("net", net);
        params.put("location", position);
        params.put("utma", utma);
        params.put("from_id", fromId);
        params.put("game_id", gameId);
        params.put("st", KkkService.deviceInfo.startTime);
        // et is in seconds; st is passed through from deviceInfo as it is.
        params.put("et", "" + System.currentTimeMillis() / 1000);
        params.put("platform", platform);
        params.put("rand", rand);

        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the "first" flag with a default of false, so isnew is "1" unless true has been
        // stored; this class only reads the flag and never writes it.
        boolean first = p.getBoolean("first", false);
        if (!first) {
            params.put("isnew", "1");
        } else {
            params.put("isnew", "0");
        }

        String url = appendSdkParams(setting("KKK_LOG_REPORT_URL", "http://log.report.gamesdk.example/"), params);
        DebugLog.log("senLogAction url = " + url); // url构建完成
        InputStream is = postRequest(url, jsonArray.toString());

        if (is != null) {
            String json = readStream(is);
            JSONObject jsonobject;
            try {
                jsonobject = new JSONObject(json);
                // A missing "state" raises JSONException, which keeps the events for the next
                // upload; the raw response is returned either way.
                boolean status = jsonobject.getBoolean("state");
                if (status) {
                    ClickStats.clearEvents(context);
                    DebugLog.log("senLogAction clear");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            result = json;
        }

        return result;
    }

    /**
     * 上传设备基础信息
     */
    public String sendBasicLog(Context context, String type) {

        // uid is "-1" without a session and the session token otherwise. k is the digest of
        // uid#fromId#gameId#mobile#timestamp from joinSignParts. Only phone_type is URL-encoded.
        // It returns null when no response arrives.
        String mobile = DeviceInfo.getMacAndDeviceHash(context);
        String phone_type = DeviceInfo.getPhoneModel();
        String operators = DeviceInfo.getOperatorCode(context);
        String net = DeviceInfo.getNetworkType(context);
        String sysversion = DeviceInfo.getSdkVersion();
        String has_sd = DeviceInfo.getSimState(context);
        String uid = "-1";
        if (KkkService.currentAccount != null) {
            uid = KkkService.currentAccount.token;
        }
        String screen = DeviceInfo.getScreenResolution(context);
        String timestamp = System.currentTimeMillis() + "";
        String k = Digest
                .digest(joinSignParts(uid, fromId, gameId, mobile, timestamp));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_AC, "basic");
        params.put(SDK_CT, "log");
        params.put("uid", uid);
        params.put("from_id", fromId);
        params.put("app_id", gameId);
        params.put("mobile", mobile);
        params.put("phone_type", URLEncoder.encode(phone_type));
        params.put("operators", operators);
        params.put("net", net);
        params.put("sysversion", sysversion);
        params.put("has_sd", has_sd);
        params.put("screen", screen);
        params.put("type", type);
        params.put(SDK_K, k);
        params.put("timestamp", timestamp);

        String url = buildUrl(params);
        DebugLog.log("senAction url = " + url);
        InputStream is = postRequest(url, null);
        if (is == null) {
            return null;
        }
        String result = readStream(is);
        DebugLog.log("senAction result = " + result);
        return result;
    }

    /**
     * 获取游戏详情
     */
    public String getGameDetail(String id) {
        // Encrypts the id on its own into the id parameter. The k payload here is fromId|gameId
        // with a trailing separator, unlike the other calls. It returns the raw response or null.
        String result = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempid = AesCbcCipher.encrypt(id, key);
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId + "|",
                key);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_AC, "app_detail");
        params.put(SDK_CT, "app");
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);
        params.put("id", tempid);

        String url = buildUrl(params);
        DebugLog.log("getDetialGame url = " + url);
        InputStream is = postRequest(url, null);
        if (is != null) {
            String res = readStream(is);
            DebugLog.log("getDetialGame result = " + res);
            result = res;
        }
        return result;
    }

    /**
     * Encrypts uid|pw into u with ac=resetpwd and returns the raw response; the stored session
     * password is not updated here.
     */
    public String resetPassword(String uid, String pw) {
        String result = null;

        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempu = AesCbcCipher.encrypt(uid + "|" + pw, key);
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId,
                key);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_CT, "user");
        params.put(SDK_AC, "resetpwd");
        params.put(SDK_U, tempu);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);
        String url = buildUrl(params);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String res = readStream(is);
            DebugLog.log("resetPassWord result = " + res);
            result = res;
        }

        return result;
    }

    /**
     * Encrypts username|mobile|type into u with ac=sendyzm and returns the raw response or null.
     */
    public String getCode(String mobile, String username, String type) {
        String result = null;
        String s = RandomUtil.randomLetters();
        String key = StringUtils.takeOddChars(Digest.digest(s));
        String tempu = AesCbcCipher.encrypt(username + "|" + mobile + "|"
                + type, key);
        String tempK = AesCbcCipher.encrypt(fromId + "|" + gameId,
                key);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SDK_CT, "user");
        params.put(SDK_AC, "sendyzm");
        params.put(SDK_U, tempu);
        params.put(SDK_K, tempK);
        params.put(SDK_S, s);

        String url = buildUrl(params);
        DebugLog.log("getCode url = " + url);
        InputStream is = postRequest(url, null);

        if (is != null) {
            String r = readStream(is);
            DebugLog.log("getCode result = " + r);
            result = r;
        }

        return result;
    }

    /**
     * Same flow as getGiftData but parses with list type 1; it returns null without a session
     * token or a response.
     */
    public ArrayList getGiftMy(String url, int p) {
        ArrayList result = null;

        if (KkkService.currentAccount != null && !TextUtils.isEmpty(KkkService.currentAccount.token)) {
            String postUrl = url + "&uid=" + KkkService.currentAccount.token + "&p=" + p;
            DebugLog.log("getGiftMy url " + postUrl);
            InputStream is = postRequest(postUrl, null);

            if (is != null) {
                String response = readStream(is);
                DebugLog.log("json " + postUrl);
                ArrayList list = GiftItem.parseList(response, 1);

                result = list;
            }
        }

        return result;
    }

    /**
     * Without a session token it returns url unchanged. Otherwise it encrypts the stored
     * userName|password, which is empty when the password was not remembered. It then adds u, k
     * and s through appendQueryParams, which also adds version and sdk.
     */
    public String appendAccountParams(String url) {
        if (KkkService.currentAccount != null && !TextUtils.isEmpty(KkkService.currentAccount.token)) {
            String s = RandomUtil.randomLetters();
            String key = StringUtils.takeOddChars(Digest.digest(s));
            String tempu = AesCbcCipher.encrypt(KkkService.currentAccount.userName + "|"
                    + KkkService.currentAccount.password, key);
            String tempk = AesCbcCipher.encrypt(fromId + "|" + gameId, key);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put(SDK_U, tempu);
            params.put(SDK_K, tempk);
            params.put(SDK_S, s);
            url = appendQueryParams(url, params);
        }
        return url;
    }

    /**
     * Needs a session token, or it returns null. With p equal to 1 the url argument is sent as pid
     * to the config giftUrl together with uid. Any other p sends it as server_id to receiveXskUrl
     * without uid. It returns the raw response or null.
     */
    public String receiveGift(String url, int p) {
        String result = null;

        if (KkkService.currentAccount != null && !TextUtils.isEmpty(KkkService.currentAccount.token)) {
            if (p == 1) {
                String posturl = KkkService.getGameConfig(context).giftUrl + "&uid="
                        + KkkService.currentAccount.token + "&pid=" + url;
                DebugLog.log("reciveGift url " + posturl);
                InputStream is = postRequest(posturl, null);
                if (is == null) {
                    return null;
                } else {
                    String response = readStream(is);
                    DebugLog.log("reciveGift " + response);
                    result = response;
                }
            } else {
                String posturl = KkkService.getGameConfig(context).receiveXskUrl;
                posturl = posturl + "&server_id=" + url;
                DebugLog.log("reciveGift url " + posturl);
                InputStream is = postRequest(posturl, null);
                if (is != null) {
                    String response = readStream(is);
                    DebugLog.log("reciveGift " + response);
                    result = response;
                }
            }
        }

        return result;
    }
}
