package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;
import com.meldelia.wuhujiang.youai.platform.BasePlatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

public class GameStartTest extends GameTestBase {

	/** A platform named by the meta-data, as a channel build names its SDKAbstract class. */
	public static class NamedPlatform extends BasePlatform {
		@Override
		public int getSDKType() {
			return PlatformType.UC;
		}
	}

	@Test
	public void startCreatesTheDefaultPlatform() {
		startGame();
		assertEquals(activity, GameActivity.getGameActivity());
		assertEquals(BasePlatform.class, SDKGameManager.getSDK().getClass());
		assertEquals(PlatformType.Youai9133, SDKInterface.getPlatformType());
		// An empty JSON path must not throw on the main thread.
		SDKInterface.saveUserInfoPath("{}");
		idle();
	}

	@Test
	public void startCreatesTheNamedPlatform() throws Exception {
		// The meta-data value is the platform's class name, used as is.
		setMetaData("CHANNEL_SDK_INTERFAST", NamedPlatform.class.getName());
		startGame();
		assertEquals(NamedPlatform.class, SDKGameManager.getSDK().getClass());
		assertEquals(PlatformType.UC, SDKInterface.getPlatformType());
	}

	@Test
	public void backKeyOpensTheExitDialog() throws Exception {
		startGame();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定退出", shadowOf(dialog).getTitle().toString());
		// The back key reaches the engine as well as opening the dialog.
		awaitEngine("handleKeyDown " + KeyEvent.KEYCODE_BACK);
	}
}
