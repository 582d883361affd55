// Stand-in for the 360 game centre SDK (com.qihoo.gamecenter.sdk): only the members the project calls.
// The SDK's screens (login, pay, exit, user centre) run in this activity; here it shows nothing.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
