// Stand-in for China Unicom's account SDK (com.unipay.account): only the members the project calls.
package com.unipay.account;

public interface AccountAPI {
	interface OnLoginResultListener {
		void onLoginResult(int resultCode);
	}

	interface OnAccountStatusChangedListener {
		void onAccountSwitched();

		void onLogout();
	}

	class BusyException extends Exception {
		public BusyException(String message) {
			super(message);
		}
	}
}
