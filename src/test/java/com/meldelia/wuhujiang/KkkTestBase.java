package com.meldelia.wuhujiang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.draritro.sdk.LoginAcitivity;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.KkkServer;
import sdkserver.SdkServer;

/** The game with the manifest's channel 0 (the 3k SDK) talking to the server stand-in, the SDK's state cleared. */
public abstract class KkkTestBase extends GameTestBase {

	@Before
	public void startServer() throws Exception {
		// The server's orders and settings from the previous test are dropped.
		KkkServer.reset();
		// set for good, not restored: the SDK's background reports may outlive a test
		Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
				RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		metaData.putString("COMMONSDK_SERVER_URL", SdkServer.start());
		// All three 3k addresses are set to what KkkServer.start returns.
		for (String name : new String[] { "KKK_API_URL", "KKK_EVENT_LOG_URL", "KKK_LOG_REPORT_URL" }) {
			metaData.putString(name, KkkServer.start());
		}
		// awaitInit reads INIT.DAT from external storage, which must be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		setNetwork(true);
		clearSdk();
	}

	/** Forgets what the SDK keeps in memory, as a new start of the app does. */
	protected void clearSdk() throws Exception {
		// Each entry is "class#static field" under cn.draritro.sdk.
		String[] statics = { "SdkCenterManger#instance", "api.ApiClient#instance", "db.AccountStore#instance",
				"util.AccountStore#instance", "KkkService#currentAccount", "KkkService#loggedIn", "KkkService#deviceInfo",
				"KkkService#gameConfig", "LoginAcitivity#loginCallBack", "download.DownloadManager#instance",
				"FloatWindowManager#logoView", "FloatWindowManager#popupWindow", "FloatWindowManager#windowManager" };
		for (String s : statics) {
			Field field = Class.forName("cn.draritro.sdk." + s.split("#")[0]).getDeclaredField(s.split("#")[1]);
			field.setAccessible(true);
			// A primitive boolean cannot be set to null, so it is set to false instead.
			field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
		}
	}

	/** Connects the device to a Wi-Fi network, or to none. */
	protected void setNetwork(boolean connected) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// getTypeName() reads mTypeName, so the network reports itself as WIFI.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		// A null active network means the device is offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(connected ? wifi : null);
	}

	/** Waits until the SDK has fetched and saved its configuration (INIT.DAT, written last by its init). */
	protected void awaitInit() throws Exception {
		final File initData = new File(Environment.getExternalStorageDirectory(), "Android/data/3kwan/INIT.DAT");
		// An empty file does not count as saved.
		await("the SDK's configuration", () -> initData.length() > 0);
	}

	/** What Lua's callback received, as JSON. */
	protected JSONObject lua(int callback) throws Exception {
		String prefix = callback + " ";
		// Engine events read "<callback> <json>", e.g. "5 {...}". Only the JSON is kept.
		return new JSONObject(awaitEngine(prefix).substring(prefix.length()));
	}

	/** Lua asks for the login; returns the login screen that the SDK opened. */
	protected LoginAcitivity openLogin() throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		// Runs what the SDK posted, so that its start of the login screen is queued.
		idle();
		return Robolectric.buildActivity(LoginAcitivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	/** Enters the account and password on the login screen and presses login. */
	protected void login(Activity login, String name, String password) {
		type(login, "kkk_login_username", name);
		type(login, "kkk_login_pwd", password);
		click(login, "kkk_login_btn");
	}

	protected static View view(Activity activity, String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	protected static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	protected static void type(Activity activity, String id, String text) {
		((TextView) view(activity, id)).setText(text);
	}

	/** Taps a view as a person can: only one that is shown and has a size. */
	protected void click(Activity activity, String id) {
		click(view(activity, id));
	}

	protected void click(View view) {
		// Refuses hidden or unmeasured views that a person could not tap.
		assertTrue(view + " is not shown", view.isShown());
		assertTrue(view + " measures " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
		view.performClick();
		// Runs what the click posted before the test goes on.
		idle();
	}
}
