/*
 * Covers picking an avatar from the gallery. Lua calls pickLocalPic, the activity starts an
 * ACTION_PICK for request code 9, and the test answers with data URI PICKED, optionally backed by
 * a content-resolver cursor that maps it to a file path. A readable image ends in an updateHead
 * call to the engine that names a 640x640 PNG in the external cache. A cancelled pick ends in
 * cancelUploadHead. Each unreadable case shows the format tip and sends nothing to the engine.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** Avatar pick: DeviceInterface.pickLocalPic (code 9), then GameActivity.onActivityResult. */
public class AvatarPickTest extends GameTestBase {
	/**
	 * The shadow resolver returns the cursor only for this exact URI, so setCursor and the result
	 * intent must use the same value.
	 */
	private static final Uri PICKED = Uri.parse("content://gallery/images/7");

	/** Lua asks for a pick; the gallery answers with resultCode and an image at PICKED whose file is path (no cursor unless withCursor). */
	private void pick(int resultCode, boolean withCursor, String path) {
		startGame();
		// Both arguments return in the engine call. For 3 and 77 the file is head77.png and the
		// message ends with "3 77".
		DeviceInterface.pickLocalPic(3, 77);
		idle();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9, request.requestCode);
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		if (withCursor) {
			RoboCursor cursor = new RoboCursor();
			// The cursor has one row in a single DATA column holding path. A null path gives a row
			// without a file.
			cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
			cursor.setResults(new Object[][] { { path } });
			shadowOf(activity.getContentResolver()).setCursor(PICKED, cursor);
		}
		// Replying to the same request intent keeps request code 9, so the result reaches the pick
		// handling in onActivityResult.
		shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().setData(PICKED));
		idle();
	}

	@Test
	public void pickedImageIsScaledSavedAndSentToTheEngine() throws Exception {
		File image = new File(Files.createTempDirectory("gallery").toFile(), "picked");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// A 1280x960 source saved as 640x640 shows the image was scaled to the square size,
			// not copied as is.
			Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pick(Activity.RESULT_OK, true, image.getPath());
		File head = new File(activity.getExternalCacheDir(), "playerHead/head77.png");
		assertEquals("updateHead " + head.getPath() + " 3 77", awaitEngine("updateHead"));
		Bitmap saved = BitmapFactory.decodeFile(head.getPath());
		assertEquals(640, saved.getWidth());
		assertEquals(640, saved.getHeight());
	}

	@Test
	public void cancelledPickCancelsTheUploadAfterResume() throws Exception {
		pick(Activity.RESULT_CANCELED, false, null);
		awaitEngine("cancelUploadHead");
	}

	@Test
	public void unreadableImageNoCursorOrNoPathShowsTheFormatTip() throws Exception {
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("not an image".getBytes());
		}
		// Because invalid image data is no longer allowed, the text file decodes to no bitmap, so
		// the third round reaches the not-an-image case.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		String[] paths = { null, null, text.getPath() };
		for (int i = 0; i < paths.length; i++) {
			// Resetting the toasts each round makes the assertion see this round's tip, not the
			// one before.
			ShadowToast.reset();
			// no cursor, then a cursor without a file path, then a file that is no image
			pick(Activity.RESULT_OK, i > 0, paths[i]);
			assertEquals(activity.getText(R.string.imageisnotrightformedtips).toString(),
					ShadowToast.getTextOfLatestToast());
			// A null here is taken to mean that the failed pick sent no updateHead to the engine.
			assertNull(Cocos2dxLuaJavaBridge.next(200));
		}
	}
}
