// Stand-in for the AnJuBao game SDK (com.ajb): the request and result codes of the authorization screen.
package com.ajb.ajb_game_sdk_lib.constant;

public class SdkConfig {
	public static final int GAME_AUTHORIZATION_REQUEST = 1001;
	public static final int GAME_AUTHORIZATION_RESULT_SUCCESS = 1;
	public static final int GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS = 2;
	public static final int GAME_AUTHORIZATION_RESULT_FAIL = 3;
}
