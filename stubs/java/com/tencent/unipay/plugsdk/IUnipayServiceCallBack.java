// Stand-in for Tencent's Midas pay plug-in (com.tencent.unipay.plugsdk): only the members the project calls.
package com.tencent.unipay.plugsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUnipayServiceCallBack extends IInterface {
	void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg,
			String extendInfo) throws RemoteException;

	void UnipayNeedLogin() throws RemoteException;

	public static abstract class Stub extends Binder implements IUnipayServiceCallBack {
		public Stub() {
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
