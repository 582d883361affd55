// Stand-in for the Jolo SDK (com.jolo): only the members the project calls.
package com.jolo.account;

import android.content.Intent;

public class Jolo {
	public interface onAccountResult {
		public void onAccount(int resultCode, Intent data);
	}
}
