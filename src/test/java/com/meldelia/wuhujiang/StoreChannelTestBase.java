package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** More checks for the channels of issue 8 (UC, 360, Baidu, Wandoujia, Dangle, Anzhi, 3G). */
public abstract class StoreChannelTestBase extends ChannelTestBase {

	/** Selects the channel id, with meta-data key, value pairs. */
	protected void selectChannel(int platformId, String... keyValues) throws Exception {
		selectChannel(platformId);
		for (int i = 0; i < keyValues.length; i += 2) {
			setMetaData(keyValues[i], keyValues[i + 1]);
		}
	}

	/** Starts the game without the meta-data key, checking that the channel's init fails with the message. */
	protected void initFailsWithout(String key, String message) throws Exception {
		setMetaData(key, null);
		startGame();
		idle();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Switches account, checking that the switch callback gets the user id userId (null: any id). */
	protected JSONObject switchTo(String userId) throws Exception {
		JSONObject result = switchAccount();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(userId == null ? result.getString("userId") : userId, result.getString("userId"));
		return result;
	}

	/** Pays 600 fen as userId: the server's order, the channel's unpaid code, then 0 once setPaid has run. */
	protected void payAnswersUnpaidUnlessPaid(String userId, String unpaid, Runnable setPaid) throws Exception {
		assertEquals(unpaid, payResult("600"));
		assertEquals("600", server("create_order", "uid", userId, 1).get(0).get("amount"));
		setPaid.run();
		assertEquals("0", payResult("600"));
	}

	/** Presses BACK, and checks that the game left the exit to the channel (it shows no exit dialog of its own). */
	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog == null || !dialog.isShowing());
	}
}
