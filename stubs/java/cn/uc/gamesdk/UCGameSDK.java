// Stand-in for the UC game SDK (cn.uc.gamesdk): only the members the project calls.
// There is no UC account service here: login answers with the stand-in account's sid (a test may set it, or make
// login answer the failure or closed code); the game's server verifies the sid. Pay shows nothing and answers
// "user left the pay screen" unless a test sets it paid; the exit view answers "continue" unless a test sets
// "exit". Every answer comes through the listener passed, on the main looper.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCGameSDK {
	public static final int SUCCESS = 0;
	public static final int INIT_FAIL = -100;
	public static final int LOGIN_FAIL = -10;
	public static final int LOGIN_EXIT = -600;
	public static final int PAY_USER_EXIT = -500;
	public static final int SDK_EXIT = -702;
	public static final int SDK_EXIT_CONTINUE = -703;

	/** The session id a login answers with; a test may replace it. */
	public static String accountSid = "uc_sid_1";
	/** The code the next logins answer with; a test may set LOGIN_FAIL or LOGIN_EXIT. */
	public static int loginCode = SUCCESS;
	/** The choice the exit view answers with; a test may set SDK_EXIT. */
	public static int exitCode = SDK_EXIT_CONTINUE;
	private static boolean paid;

	private static UCGameSDK instance;
	private GameParamInfo gameParamInfo;
	private String sid;
	private UCCallbackListener<String> logoutListener;
	private PaymentInfo payment;
	private boolean floatButtonShown;

	public static synchronized UCGameSDK defaultSDK() {
		if (instance == null) {
			instance = new UCGameSDK();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		gameParamInfo = info.getCpId() > 0 && info.getGameId() > 0 ? info : null;
		answer(listener, gameParamInfo == null ? INIT_FAIL : SUCCESS, null);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		int code = gameParamInfo == null ? LOGIN_FAIL : loginCode;
		sid = code == SUCCESS ? accountSid : null;
		answer(listener, code, null);
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		if (logoutListener != null) {
			answer(logoutListener, SUCCESS, null);
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (gameParamInfo == null) {
			throw new UCFloatButtonCreateException("sdk not initialised");
		}
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonShown = visible;
	}

	public boolean isFloatButtonShown() {
		return floatButtonShown;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonShown = false;
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		answer(listener, exitCode, null);
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		payment = info;
		if (paid && sid != null && info.getAmount() > 0) {
			answer(listener, SUCCESS, new OrderInfo("uc" + info.getTransactionNumCP(), info.getAmount(), 1, "stand-in"));
		} else {
			answer(listener, PAY_USER_EXIT, null);
		}
	}

	/** The payment that the pay screen last received. */
	public PaymentInfo getPayment() {
		return payment;
	}

	public void submitExtendData(String type, JSONObject data) {
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	private static <T> void answer(final UCCallbackListener<T> listener, final int code, final T data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.callback(code, data);
			}
		});
	}
}
