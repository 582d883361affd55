package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.meldelia.wuhujiang.video.VideoPlayer;
import com.meldelia.wuhujiang.video.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Intro video: VideoPlayer.playVideo plays assets/<name>.<type> in a VideoView until the player skips it. */
public class IntroVideoTest extends GameTestBase {

	/** Lua plays name.type; the surface is created; returns the players that the video made. */
	private List<MediaPlayer> play(String name) {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Registered before the game starts, so every player the video creates is counted; a
		// missing asset creates none.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Every source reports 30000 ms, so the video keeps playing until it is skipped or its
		// completion is invoked by hand.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		startGame();
		VideoPlayer.playVideo(name, "mp4", 21);
		idle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The video view is the decor view's last child; after a skip only the one original child
		// is left.
		VideoView video = (VideoView) decor.getChildAt(decor.getChildCount() - 1);
		// The fake surface holder never creates a surface itself, so its callbacks are called by
		// hand to start playback.
		for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(video.getHolder());
		}
		// The touch brings up the skip dialog that skip() reads.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		return players;
	}

	private void skip() throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("跳过开场视频？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The engine gets callback 21 with "{}", then the release of handler 21, in that order.
		assertEquals("21 {}", awaitEngine("21 "));
		assertEquals("release 21", awaitEngine("release"));
		assertEquals(1, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
	}

	@Test
	public void introVideoPlaysUntilSkipped() throws Exception {
		List<MediaPlayer> players = play("intro");
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
		skip();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void videoEndingUnderTheSkipDialogLeavesSkipHarmless() throws Exception {
		List<MediaPlayer> players = play("intro");
		// The video ends while the skip dialog is up; confirming the skip afterwards must not
		// remove the game's own view.
		shadowOf(players.get(0)).invokeCompletionListener();
		assertEquals("21 {}", awaitEngine("21 "));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
	}

	@Test
	public void missingVideoCanStillBeSkipped() throws Exception {
		assertEquals(0, play("missing").size());
		skip();
	}
}
