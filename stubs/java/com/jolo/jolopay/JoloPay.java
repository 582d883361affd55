// Stand-in for the Jolo SDK (com.jolo): only the members the project calls.
package com.jolo.jolopay;

import android.content.Intent;

public class JoloPay {
	public interface onPayResult {
		public void onPay(int resultCode, Intent data);
	}
}
