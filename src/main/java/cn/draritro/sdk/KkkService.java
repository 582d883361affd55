/*
 * Holds process-wide SDK state in static fields: the signed-in session, device info and the parsed
 * game configuration. initSdk fetches the configuration from the server, caches banner images,
 * picks a default account and saves the raw reply on the SD card. getGameConfig parses that saved
 * reply later when no configuration is held in memory. The service itself offers no binding and
 * only keeps a foreground notification while started.
 */
package cn.draritro.sdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.entry.DeviceInfo;
import cn.draritro.sdk.entry.LoginCredentials;
import cn.draritro.sdk.entry.GameConfig;
import cn.draritro.sdk.entry.UserSession;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.SdCardFiles;

import java.io.File;

public class KkkService extends Service {

    /**
     * Filled by initAccount from the account store or from SD card credentials; stays null when
     * neither source has an account.
     */
    public static UserSession currentAccount = null;
    public static boolean loggedIn = false;
    public static DeviceInfo deviceInfo;
    /**
     * Written by initSdk, and lazily by getGameConfig; stays null when both the server reply and
     * the cached copy fail to parse.
     */
    private static GameConfig gameConfig;

    public KkkService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void startForegroundNotice() {
        Notification notification = new Notification(0, "", System.currentTimeMillis());
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        notification.setLatestEventInfo(this, "", "", contentIntent);
        // The notification id 1000 is fixed, so repeated starts replace the same notice rather
        // than adding another.
        startForeground(1000, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotice();
        // If the process is killed, the system does not recreate the service on its own.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(false);
        DebugLog.log("Service onDestroy");
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        setForeground(true);
        startForegroundNotice();
    }

    /**
     * 根据传进来的index从配置信息中下载图片
     * @param i 当前缓存的图片index
     * @param context 当前的应用程序上下文
     */
    protected static void cacheResources(int i,Context context) {
        // Requires gameConfig to be parsed and i to be a valid bannerList index. Each banner has
        // two images, img and img2, handled the same way. A download starts only when a cache path
        // is returned and no file exists there yet.
        File cacheBanner = SdCardFiles.getCacheFile(i, ((BannerItem) gameConfig.bannerList.get(i)).img);
        if(cacheBanner != null && !cacheBanner.exists()){
            DownloadTask downloadTask = new DownloadTask(context,((BannerItem) gameConfig.bannerList.get(i)).img,cacheBanner,0);
            downloadTask.start();
        }
        File cacheBanner2 = SdCardFiles.getCacheFile(i, ((BannerItem) gameConfig.bannerList.get(i)).img2);
        if(cacheBanner2 != null && !cacheBanner2.exists()){
            DownloadTask downloadTask = new DownloadTask(context,((BannerItem) gameConfig.bannerList.get(i)).img2,cacheBanner2,0);
            downloadTask.start();
        }
    }

    protected static void initAccount(Context context) {
        AccountStore accountStore = AccountStore.getInstance(context);
        // Lookup order: an existing in-memory session wins, then the first stored session, then
        // credentials read from the SD card. Those credentials are also saved to the store, so the
        // next call finds them there.
        if (currentAccount == null) {
            UserSession[] accounts = accountStore.loadSessions();
            if (accounts != null && accounts.length > 0) {
                currentAccount = accounts[0];
            } else {
                LoginCredentials loginCredentials = SdCardFiles.readUserInfo(context);
                if (loginCredentials != null) {
                    currentAccount = new UserSession();
                    currentAccount.userName = loginCredentials.getUserName();
                    currentAccount.password = loginCredentials.getPassword();
                    accountStore.saveSession(currentAccount);
                }
            }

        } else {
            DebugLog.log("init has user");
        }
    }

    public synchronized static GameConfig getGameConfig(Context context) {
        if (gameConfig == null) {
            // Synchronized, so concurrent callers share one parse and keep its result; if parsing
            // yields null, the next call tries again.
            gameConfig = GameConfig.parse(SdCardFiles.readInitData(context));
        }
        return gameConfig;
    }

    protected static void initSdk(Context context, String appId, String appKey) {
        //初始化Sdk
        String initData = ApiClient.getInstance(context).init(appId, appKey);
        gameConfig = GameConfig.parse(initData);

        // On a failed parse the default account is still chosen, but banners, device info and the
        // cached init data are left as they were, so an older cached reply survives.
        if (gameConfig == null) {
            initAccount(context);
            return;
        }

        //缓存banner图片
        for (int i = 0; i < gameConfig.bannerList.size(); i++) {
            cacheResources(i,context);
        }
        //初始化当前默认账号
        initAccount(context);
        //初始化当前机器数据
        deviceInfo = new DeviceInfo(context);
        // Written last and only after a successful parse, so the reply later read by getGameConfig
        // is one that parsed here.
        SdCardFiles.writeInitData(context, initData);

    }


}
