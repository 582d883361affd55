/*
 * Drives DeviceInterface's voice and file calls after startGame and checks the results through
 * Robolectric's shadows and the engine bridge. The recorder and player live in private fields of
 * the AudioRecordManager singleton, and the tests read those fields by reflection to see that
 * stopping sets them back to null. File listings reach the test as text events taken from
 * Cocos2dxLuaJavaBridge.next.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.media.MediaRecorder;

import com.meldelia.wuhujiang.audiorecord.AudioRecordManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** Voice chat (AudioRecordManager) and the avatar and voice files that Lua reads through DeviceInterface. */
public class VoiceAndFilesTest extends GameTestBase {

	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Reads a private field of the AudioRecordManager singleton by name; a wrong name throws
	 * NoSuchFieldException and fails the test.
	 */
	private Object field(String name) throws Exception {
		Field f = AudioRecordManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(AudioRecordManager.getInstance());
	}

	@Test
	public void voiceIsRecordedIntoPlayerVoiceAndPlayed() throws Exception {
		startGame();
		DeviceInterface.recording();
		String path = DeviceInterface.getVoiceFilePath();
		// The expected name is diy_0_ plus digits plus .amr under the voice root; the root is used
		// as a regex here, so a dot in it matches any character.
		assertTrue(path, path.matches(DeviceInterface.getVoicePathRoot() + "diy_0_\\d+\\.amr"));
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field("recorder"));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		assertEquals(path, recorder.getOutputPath());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, recorder.getOutputFormat());
		DeviceInterface.stopRec();
		assertNull(field("recorder"));

		// Registers a 2500 ms clip for the path, which the shadow player needs before it will
		// prepare it; 2500 ms comes back as 3 seconds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2500, 0));
		assertEquals(3, DeviceInterface.getVoiceDuration(path));
		assertEquals(3, DeviceInterface.playVoiceWithFile(path));
		assertTrue(((MediaPlayer) field("player")).isPlaying());
		DeviceInterface.stopPlayVoice();
		assertNull(field("player"));
	}

	@Test
	public void missingVoiceFileHasNoDurationAndDoesNotPlay() throws Exception {
		startGame();
		String missing = DeviceInterface.getVoicePathRoot() + "diy_5_1.amr";
		// A file that does not exist gives 0 for both the duration and the play call, and no
		// player is left behind.
		assertEquals(0, DeviceInterface.getVoiceDuration(missing));
		assertEquals(0, DeviceInterface.playVoiceWithFile(missing));
		assertNull(field("player"));
	}

	@Test
	public void filesAreFoundAndHandedToTheEngine() throws Exception {
		startGame();
		String head = DeviceInterface.getHeadPath();
		String voice = DeviceInterface.getVoicePathRoot();
		assertEquals(activity.getExternalCacheDir() + "/playerHead/", head);
		assertEquals(activity.getExternalCacheDir() + "/playerVoice/", voice);
		new File(voice, "diy_12_1700000000.amr").createNewFile();
		new File(head, "diy_7_1700000001.png").createNewFile();
		new File(head, "diy_8_1700000002_hd.png").createNewFile();
		new File(head, "head7.png").createNewFile();
		// With 1 the name is found under the voice root and returned as a full path; with 0 the
		// same name gives null, since the file is only in the voice folder.
		assertEquals(voice + "diy_12_1700000000.amr", DeviceInterface.checkFileExist("diy_12_1700000000.amr", 1));
		assertNull(DeviceInterface.checkFileExist("diy_12_1700000000.amr", 0));

		// Expects one safeFileInfo event per diy_ file across both folders, for example
		// diy_8_1700000002_hd.png as "8 diy_8_1700000002_hd 1700000002", then loadFileEnd;
		// head7.png sends nothing. A set is used, so the order of the four events is not checked.
		DeviceInterface.TraversalAllFilesFromDir(head, voice);
		HashSet<String> received = new HashSet<String>();
		for (int i = 0; i < 4; i++) {
			received.add(Cocos2dxLuaJavaBridge.next(1000));
		}
		assertEquals(new HashSet<String>(Arrays.asList("safeFileInfo 12 diy_12_1700000000 1700000000",
				"safeFileInfo 7 diy_7_1700000001 1700000001", "safeFileInfo 8 diy_8_1700000002_hd 1700000002",
				"loadFileEnd")), received);
	}
}
