// Stand-in for the Yaowan platform SDK (com.yw.platform): only the members the project calls.
package com.yw.platform;

public class YWCallBackListener {
	public static abstract class OnInitCompleteListener {
		public abstract void onComplete(int code, String msg);
	}

	public static abstract class OnLoginProcessListener {
		public abstract void finishLoginProcess(int code);
	}

	public static abstract class OnPayProcessListener {
		public abstract void finishPayProcess(int code);
	}

	public static abstract class OnQuickRegProcessListener {
		public abstract void finishRegProcess(int code);
	}

	public static abstract class OnSwitchAccountListener {
		public abstract void onSwitchAccount(int code);
	}
}
