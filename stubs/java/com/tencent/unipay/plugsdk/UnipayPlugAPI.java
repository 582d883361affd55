// Stand-in for Tencent's Midas pay plug-in (com.tencent.unipay.plugsdk): only the members the project calls.
// There is no pay service here: a save answers the callback, on the main looper, with "cancelled" unless a
// test's own call set it paid; a save without a user asks for a login.
package com.tencent.unipay.plugsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

public class UnipayPlugAPI {
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_CANCEL = 2;
	public static final int PAYSTATE_SUCCESS = 0;
	public static final int PAYSTATE_CANCEL = 1;

	private static boolean paid;

	private IUnipayServiceCallBack callBack;

	public UnipayPlugAPI(Activity activity) {
	}

	/** Only a test's own call makes a save answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setNumVisible(boolean visible) {
	}

	public void setCallBack(IUnipayServiceCallBack callBack) {
		this.callBack = callBack;
	}

	public void bindUnipayService() {
	}

	public void unbindUnipayService() {
	}

	public void setOfferId(String offerId) {
	}

	public void setEnv(String env) {
	}

	public void setLogEnable(boolean enable) {
	}

	public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId, String sessionType, String zoneId,
			String pf, String pfKey, String acctType, String saveValue, boolean isCanChange, byte[] resData)
			throws RemoteException {
		save(userId, Integer.parseInt(saveValue));
	}

	/** The user would choose the number in the pay screen; nobody does here. */
	public void SaveGameCoinsWithoutNum(String userId, String userKey, String sessionId, String sessionType,
			String zoneId, String pf, String pfKey, String acctType, byte[] resData) throws RemoteException {
		save(userId, 0);
	}

	private void save(final String userId, final int saveNum) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					if (TextUtils.isEmpty(userId)) {
						callBack.UnipayNeedLogin();
					} else if (paid) {
						callBack.UnipayCallBack(RESULT_SUCCESS, 0, PAYSTATE_SUCCESS, 0, saveNum, "", "");
					} else {
						callBack.UnipayCallBack(RESULT_CANCEL, 0, PAYSTATE_CANCEL, 0, 0, "用户取消", "");
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
