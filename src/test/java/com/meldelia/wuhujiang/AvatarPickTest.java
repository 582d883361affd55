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
	private static final Uri PICKED = Uri.parse("content://gallery/images/7");

	/** Lua asks for a pick; the gallery answers with resultCode and an image at PICKED whose file is path. */
	private void pick(int resultCode, String path) {
		startGame();
		DeviceInterface.pickLocalPic(3, 77);
		idle();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9, request.requestCode);
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		if (path != null) {
			RoboCursor cursor = new RoboCursor();
			cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
			cursor.setResults(new Object[][] { { path } });
			shadowOf(activity.getContentResolver()).setCursor(PICKED, cursor);
		}
		shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().setData(PICKED));
		idle();
	}

	@Test
	public void pickedImageIsScaledSavedAndSentToTheEngine() throws Exception {
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pick(Activity.RESULT_OK, image.getPath());
		File head = new File(activity.getExternalCacheDir(), "playerHead/head77.png");
		assertEquals("updateHead " + head.getPath() + " 3 77", awaitEngine("updateHead"));
		Bitmap saved = BitmapFactory.decodeFile(head.getPath());
		assertEquals(640, saved.getWidth());
		assertEquals(640, saved.getHeight());
	}

	@Test
	public void cancelledPickCancelsTheUploadAfterResume() throws Exception {
		pick(Activity.RESULT_CANCELED, null);
		awaitEngine("cancelUploadHead");
	}

	@Test
	public void unreadableImageOrNoCursorShowsTheFormatTip() throws Exception {
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("not an image".getBytes());
		}
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		for (String path : new String[] { null, text.getPath() }) {
			ShadowToast.reset();
			pick(Activity.RESULT_OK, path);
			assertEquals(activity.getText(R.string.imageisnotrightformedtips).toString(),
					ShadowToast.getTextOfLatestToast());
			assertNull(Cocos2dxLuaJavaBridge.next(200));
		}
	}
}
