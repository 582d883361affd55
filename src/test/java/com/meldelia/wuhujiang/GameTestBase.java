package com.meldelia.wuhujiang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.game.platform.SDKUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as Android starts the launcher activity, and reads what the engine stand-in received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	private final Map<String, Object> savedMetaData = new HashMap<String, Object>();
	private HttpServer server;

	@Before
	public void resetPlatform() throws Exception {
		// SDKUtil keeps its SDK in a static field, so it is cleared here. Each test's launch then
		// picks and initialises an SDK afresh instead of inheriting the previous test's one.
		Field sdk = SDKUtil.class.getDeclaredField("baseSdk");
		sdk.setAccessible(true);
		sdk.set(null, null);
		// Drops engine events left over from an earlier test, so awaitEngine cannot match one of
		// them.
		Cocos2dxLuaJavaBridge.clear();
		SdkServer.setReply(null, null);
	}

	@After
	public void restoreMetaData() throws Exception {
		// One server per test; the next test's serve starts a new one on a new port.
		if (server != null) {
			server.stop(0);
		}
		Bundle metaData = metaData();
		// A saved null means the key was absent before the test, so it is only removed. Other
		// values are put back as strings.
		for (Map.Entry<String, Object> e : savedMetaData.entrySet()) {
			metaData.remove(e.getKey());
			if (e.getValue() != null) {
				metaData.putString(e.getKey(), String.valueOf(e.getValue()));
			}
		}
	}

	/** Sets an application meta-data value for this test, as the manifest would. */
	protected void setMetaData(String key, String value) throws Exception {
		Bundle metaData = metaData();
		// Only the first value is saved, so setting the same key twice in a test still restores
		// the value from before the test.
		if (!savedMetaData.containsKey(key)) {
			savedMetaData.put(key, metaData.get(key));
		}
		metaData.putString(key, value);
	}

	private Bundle metaData() throws Exception {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
				RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
	}

	/**
	 * Shared by every test of the run; synchronized so two callers never get the same number.
	 */
	private static long nextUserId = 100000;

	/** A user id or token that no other test of the run gives the servers or the stand-ins. */
	protected static synchronized String freshUserId() {
		return "" + nextUserId++;
	}

	/** Launches GameActivity through onCreate, onStart and onResume. */
	protected GameActivity startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Runs what the UI thread has queued. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the engine to receive an event starting with prefix, letting the UI thread run meanwhile. */
	protected String awaitEngine(String prefix) throws InterruptedException {
		// Ten seconds in all; each round runs the UI thread, then waits up to 50 ms for an event.
		// Events not starting with prefix are taken off the queue and lost.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			String event = Cocos2dxLuaJavaBridge.next(50);
			if (event != null && event.startsWith(prefix)) {
				return event;
			}
		}
		// assertNotNull on null always fails with this message; the return is never reached.
		assertNotNull("engine never received " + prefix, null);
		return null;
	}

	/** Waits until the condition holds, letting the UI thread run meanwhile. */
	protected void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Checked before each round, so a condition that already holds returns at once without
			// running the UI thread.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			idle();
			Thread.sleep(20);
		}
	}

	/** Waits until no thread of the channel adapters is left in a looper: each report thread ends once it reported. */
	protected void reportThreadsEnd() throws InterruptedException {
		await("the channel's report threads to end", () -> {
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				String frames = Arrays.toString(stack);
				// A thread counts as a report thread while its stack holds Looper.loop together
				// with a frame of the channel package.
				if (frames.contains("android.os.Looper.loop") && frames.contains("cn.draritro.commonsdk.channel.")) {
					return false;
				}
			}
			return true;
		});
	}

	/** Serves body with the given status at path on a small HTTP server on 127.0.0.1; returns its URL. */
	protected String serve(String path, final int status, final byte[] body) throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, read back below. All paths of a test share
			// this server.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.start();
		}
		// HttpServer refuses a second context for the same path, so each path can be served once
		// per test.
		server.createContext(path, exchange -> {
			// An empty body gives length 0, which HttpServer sends as a chunked response with no
			// chunks.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
}
