// Stand-in for the vivo account SDK's login screen (com.vivo.account.base.activity.LoginActivity).
// There is no vivo account service here: the screen finishes at once with the stand-in account as its result
// (RESULT_OK and the extra "LoginResult" = {"name","openid","authtoken"}), or with RESULT_CANCELED when a test
// sets cancel. The boolean extra "switchAccount" asks for another account; the stand-in has only one.
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	/** The account a login answers with; a test may replace it. */
	public static String name = "vivo_player";
	public static String openid = "vivo_20140022";
	public static String authtoken = "vivo_token";
	/** A test sets this to make the user close the login screen. */
	public static boolean cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (cancel) {
			setResult(RESULT_CANCELED);
		} else {
			try {
				String result = new JSONObject().put("name", name).put("openid", openid).put("authtoken", authtoken)
						.toString();
				setResult(RESULT_OK, new Intent().putExtra("LoginResult", result));
			} catch (JSONException e) {
				setResult(RESULT_CANCELED);
			}
		}
		finish();
	}
}
