/*
 * Routes a game's SDK calls to one channel adapter, chosen from the platform channel id that
 * PhoneInfoUtil reads. init must run first. It stores the game's callback, builds the adapter with
 * createChannelSdk and hands initialization to it, or reports INIT_FAIL when the id matches no
 * case. Every later method forwards to the stored adapter and does nothing, or returns false,
 * while that adapter is null, so calls before init or after release are ignored. pay adds work of
 * its own: it places the order on a background thread, then starts the channel payment back on the
 * UI thread.
 */
package cn.draritro.commonsdk;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.AjbSdkAdapter;
import cn.draritro.commonsdk.channel.AnFanChannel;
import cn.draritro.commonsdk.channel.AnzhiSdkAdapter;
import cn.draritro.commonsdk.channel.BaiNaSdk;
import cn.draritro.commonsdk.channel.BaiduSdk;
import cn.draritro.commonsdk.channel.CoolpadChannel;
import cn.draritro.commonsdk.channel.DangleSdkAdapter;
import cn.draritro.commonsdk.channel.DdleChannel;
import cn.draritro.commonsdk.channel.DoudouSdkAdapter;
import cn.draritro.commonsdk.channel.FanyueAdapter;
import cn.draritro.commonsdk.channel.Game3gSdk;
import cn.draritro.commonsdk.channel.GfanChannel;
import cn.draritro.commonsdk.channel.GsAdapter;
import cn.draritro.commonsdk.channel.HuaweiSdkAdapter;
import cn.draritro.commonsdk.channel.JodoSdkAdapter;
import cn.draritro.commonsdk.channel.JoloChannel;
import cn.draritro.commonsdk.channel.LenovoPlatform;
import cn.draritro.commonsdk.channel.MeizuPlatform;
import cn.draritro.commonsdk.channel.MogooSdkAdapter;
import cn.draritro.commonsdk.channel.OppoSdk;
import cn.draritro.commonsdk.channel.PadaChannel;
import cn.draritro.commonsdk.channel.QQSdkAdapter;
import cn.draritro.commonsdk.channel.Qihoo360Sdk;
import cn.draritro.commonsdk.channel.QixiaziSdk;
import cn.draritro.commonsdk.channel.QqSdk;
import cn.draritro.commonsdk.channel.SyzjChannel;
import cn.draritro.commonsdk.channel.ThreeKSdkAdapter;
import cn.draritro.commonsdk.channel.TianWanSdkAdapter;
import cn.draritro.commonsdk.channel.UcSdkImpl;
import cn.draritro.commonsdk.channel.UmiSdk;
import cn.draritro.commonsdk.channel.UnipaySdk;
import cn.draritro.commonsdk.channel.UucunAdapter;
import cn.draritro.commonsdk.channel.VivoAdapter;
import cn.draritro.commonsdk.channel.WandouAdapter;
import cn.draritro.commonsdk.channel.XiaomiSdkAdapter;
import cn.draritro.commonsdk.channel.XunleiSdk;
import cn.draritro.commonsdk.channel.YaowanSdk;
import cn.draritro.commonsdk.channel.YayaWanChannel;
import cn.draritro.commonsdk.channel.YouleSdk;
import cn.draritro.commonsdk.channel.YyhuiChannel;
import cn.draritro.commonsdk.channel.ZenSdk;
import cn.draritro.commonsdk.channel.ZhidianSdk;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.CommonsdkState;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 公共SDK入口: 按平台渠道编号 (meta-data COMMONSDK_PLATFORM_ID) 选出渠道适配器, 把游戏的调用交给它.
 * 结果经 init 时传入的 CommonSdkCallBack 返回. 没有适配器时初始化失败, 其余调用不做事.
 */
public class CommonSdkManger {

	/**
	 * Single process-wide instance, created lazily by getInstance and never replaced afterwards.
	 */
	private static CommonSdkManger instance;

	/**
	 * Set by init and cleared by release. Null means no usable channel, and every forwarding
	 * method checks for that before use.
	 */
	private ChannelSdk channelSdk;
	/**
	 * The game's callback from the last init. pay calls it directly to report order failures that
	 * never reach the adapter.
	 */
	private CommonSdkCallBack callBack;

	private CommonSdkManger() {
	}

	/**
	 * Synchronized so that two threads calling at the same moment cannot create two managers.
	 */
	public static synchronized CommonSdkManger getInstance() {
		if (instance == null) {
			instance = new CommonSdkManger();
		}
		return instance;
	}

	/**
	 * Delegates on each call to PhoneInfoUtil, the same lookup that init uses to pick the adapter.
	 */
	public int getPlatformChanleId(Activity activity) {
		return PhoneInfoUtil.getplatformChanleId(activity);
	}

	/**
	 * Maps each CommonSdkChanleId constant to a new adapter instance. An id with no case returns
	 * null, which init turns into a failure callback. A few cases first run static set-up on the
	 * adapter class, with the Activity, its Application or its application Context, and then
	 * return the instance.
	 */
	private static ChannelSdk createChannelSdk(Activity activity, int platformChanleId) {
		switch (platformChanleId) {
		case CommonSdkChanleId.KKK:
			return new ThreeKSdkAdapter();
		case CommonSdkChanleId.XIAOMI:
			return new XiaomiSdkAdapter();
		case CommonSdkChanleId.ANFAN:
			return new AnFanChannel();
		case CommonSdkChanleId.HTC:
			return new JoloChannel();
		case CommonSdkChanleId.SYZJ:
			return new SyzjChannel();
		case CommonSdkChanleId.MOGOO:
			return new MogooSdkAdapter();
		case CommonSdkChanleId.YOUMI:
			return new UmiSdk();
		case CommonSdkChanleId.GS:
			return new GsAdapter();
		case CommonSdkChanleId.DDLE:
			return new DdleChannel();
		case CommonSdkChanleId.TianWan:
			return new TianWanSdkAdapter();
		case CommonSdkChanleId.UC:
			return new UcSdkImpl();
		case CommonSdkChanleId.QIHU360:
			return new Qihoo360Sdk();
		case CommonSdkChanleId.BAIDU:
			return new BaiduSdk();
		case CommonSdkChanleId.WANDOUJIA:
			if (PhoneInfoUtil.getKeyId(activity) != null) {
				// 豌豆荚的 Application 级初始化 (没有 key 时由 init 报告失败)
				WandouAdapter.initPlugin(activity);
				WandouAdapter.initGamesApi(activity.getApplication());
			}
			return new WandouAdapter();
		case CommonSdkChanleId.DANGLE:
			return new DangleSdkAdapter();
		case CommonSdkChanleId.ANZHI:
			return new AnzhiSdkAdapter();
		case CommonSdkChanleId.GAME3G:
			return new Game3gSdk();
		case CommonSdkChanleId.OPPO:
			return new OppoSdk();
		case CommonSdkChanleId.VIVO:
			return new VivoAdapter();
		case CommonSdkChanleId.HUAWEI:
			return new HuaweiSdkAdapter();
		case CommonSdkChanleId.MEIZU:
			return new MeizuPlatform();
		case CommonSdkChanleId.LENOVO:
			return new LenovoPlatform();
		case CommonSdkChanleId.COOLPAD:
			return new CoolpadChannel();
		case CommonSdkChanleId.CASE7:
			return new QixiaziSdk();
		case CommonSdkChanleId.YYHUI:
			return new YyhuiChannel();
		case CommonSdkChanleId.UNION:
			return new UnipaySdk();
		case CommonSdkChanleId.TENGXUN:
			return new QqSdk();
		case CommonSdkChanleId.XUNLEI:
			return new XunleiSdk();
		case CommonSdkChanleId.YOULE:
			return new YouleSdk();
		case CommonSdkChanleId.YYWAN:
			return new YayaWanChannel();
		case CommonSdkChanleId.YWAN:
			return new YaowanSdk();
		case CommonSdkChanleId.YAOWAN_TENGXUN:
			return new QQSdkAdapter();
		case CommonSdkChanleId.CHANYOU:
			return new ZenSdk();
		case CommonSdkChanleId.UUCUN:
			// Passport set-up always runs with the Application, while pay set-up is skipped when
			// no key is configured. The adapter is returned in both cases.
			UucunAdapter.initPassportSdk(activity.getApplication());
			if (PhoneInfoUtil.getUUCunKey(activity) != null) {
				UucunAdapter.initPaySdk(activity);
			}
			return new UucunAdapter();
		case CommonSdkChanleId.ZHIDIAN:
			return new ZhidianSdk();
		case CommonSdkChanleId.BAINA:
			return new BaiNaSdk();
		case CommonSdkChanleId.FANYUE:
			return new FanyueAdapter();
		case CommonSdkChanleId.YIGUO:
			return new PadaChannel();
		case CommonSdkChanleId.ZHUODONG:
			return new JodoSdkAdapter();
		case CommonSdkChanleId.JIFENG:
			return new GfanChannel();
		case CommonSdkChanleId.ANJUBAO:
			// Creates the channel's shared instance from the application Context before the
			// adapter object exists.
			AjbSdkAdapter.createSdkInstance(activity.getApplicationContext());
			return new AjbSdkAdapter();
		case CommonSdkChanleId.DOUDOU:
			return new DoudouSdkAdapter();
		default:
			return null;
		}
	}

	/**
	 * The callback is stored before the adapter is chosen, so even the no-channel failure below
	 * reaches it. A second call builds a new adapter and overwrites the field.
	 */
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		channelSdk = createChannelSdk(activity, getPlatformChanleId(activity));
		if (channelSdk == null) {
			// Returns early so that channelSdk stays null and all later calls become no-ops.
			callBack.initOnFinish("初始化失败,渠道不存在", CommonsdkState.INIT_FAIL);
			return;
		}
		channelSdk.init(activity, initInfo, callBack);
	}

	/**
	 * The logger flag is set even when no adapter exists yet. The adapter only hears of the change
	 * if init has already run, so calling this before init affects only CommonSdkLogger.
	 */
	public void setDebugMode(boolean debug) {
		CommonSdkLogger.debug = debug;
		if (channelSdk != null) {
			channelSdk.setDebugMode(debug);
		}
	}

	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		if (channelSdk != null) {
			channelSdk.login(activity, loginInfo);
		}
	}

	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		if (channelSdk != null) {
			channelSdk.relogin(activity, loginInfo);
		}
	}

	/**
	 * 先在后台线程向服务器下单, 再在UI线程用订单号调起渠道支付
	 */
	public void pay(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		// Copies the field into a final local, so the background thread keeps using this adapter
		// even if release clears the field in the meantime.
		final ChannelSdk sdk = channelSdk;
		if (sdk == null) {
			return;
		}
		// createOrder blocks on the network, so it runs on a new thread. The result is handed back
		// with runOnUiThread because the adapter's pay must be called on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String orderId = sdk.createOrder(chargeInfo, activity);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// createOrder fails in two forms. Java null means the order request
						// failed, and the text "null" means no user is logged in. For example, a
						// returned "null" produces status_fail with desc "请先登录", and the adapter's
						// pay is not called.
						if (orderId == null || "null".equals(orderId)) {
							CommonBackChargeInfo info = new CommonBackChargeInfo();
							info.statusCode = CommonBackChargeInfo.status_fail;
							info.desc = orderId == null ? "下单失败" : "请先登录";
							// Reports through the callback stored at init rather than through the
							// adapter, since the charge never reached the channel.
							callBack.chargeOnFinish(info.toString(), info.statusCode);
						} else {
							// The order id is written into the game's own chargeInfo object before
							// that object is passed to the adapter.
							chargeInfo.setOrderId(orderId);
							sdk.pay(activity, chargeInfo);
						}
					}
				});
			}
		}).start();
	}

	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (channelSdk != null) {
			channelSdk.submitExtendData(activity, extendData);
		}
	}

	public void reportStatus(int status) {
		if (channelSdk != null) {
			channelSdk.reportStatus(status);
		}
	}

	public void showFloatView(Activity activity, boolean show) {
		if (channelSdk != null) {
			channelSdk.showFloatView(activity, show);
		}
	}

	/**
	 * Without an adapter the short-circuit returns false, which tells the game to show its own
	 * exit dialog.
	 */
	public boolean openExitView(Activity activity) {
		return channelSdk != null && channelSdk.openExitView(activity);
	}

	public boolean openAccountCenter(Activity activity) {
		return channelSdk != null && channelSdk.openAccountCenter(activity);
	}

	public boolean supportsRealName(Activity activity) {
		return channelSdk != null && channelSdk.supportsRealName(activity);
	}

	/**
	 * Releases the adapter and drops it, so later calls are ignored until init runs again. A
	 * second release does nothing.
	 */
	public void release(Activity activity) {
		if (channelSdk != null) {
			channelSdk.release(activity);
			channelSdk = null;
		}
	}
}
