// Stand-in for the AnJuBao game SDK's authorization screen (com.ajb.game.sdk): there is no AnJuBao account service
// here, so it authorizes the stand-in user at once (a test may set it, 0 makes the authorization fail), and
// finishes with the result code of SdkConfig.
package com.ajb.game.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;

public class AuthorizationActivity extends Activity {
	/** The user the authorization logs in; a test may set it, 0 fails. */
	public static int dyId = 90001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean again = GameInterface.getDyId(this) != 0;
		GameInterface.setDyId(dyId);
		if (dyId == 0) {
			setResult(SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL);
		} else {
			setResult(again ? SdkConfig.GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS
					: SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS);
		}
		finish();
	}
}
