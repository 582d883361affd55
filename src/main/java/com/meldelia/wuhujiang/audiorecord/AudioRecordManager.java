/*
 * Keeps at most one MediaRecorder and one MediaPlayer in a lazily created singleton, and each
 * start or play releases the previous one first. Recording writes AMR narrowband to the given path
 * and remembers that path for getVoicePath. Durations are reported in whole seconds rounded up,
 * where 0 means the file could not be read or played.
 */
package com.meldelia.wuhujiang.audiorecord;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.meldelia.wuhujiang.DeviceInterface;
import com.meldelia.wuhujiang.GameActivity;

/**
 * 语音聊天：录制amr文件到playerVoice目录并播放
 */
public class AudioRecordManager {
	private static AudioRecordManager instance;

	private MediaRecorder recorder;
	private MediaPlayer player;
	private String voicePath;

	public static AudioRecordManager getInstance() {
		if (instance == null) {
			instance = new AudioRecordManager();
		}
		return instance;
	}

	/**
	 * 录音到 playerVoice/diy_玩家id_时间戳.amr
	 */
	public void recording() {
		startRecord(DeviceInterface.getVoicePathRoot() + "diy_"
				+ GameActivity.getGameActivity().getPlayerId() + "_" + System.currentTimeMillis() + ".amr");
	}

	public void startRecord(String path) {
		// Releases any recording that is still running, so only one recorder holds the microphone
		// at a time.
		stopRecord();
		voicePath = path;
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: audio source, then output format, then encoder and
		// output file, then prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed prepare or start leaves recorder null, so a later stopRecord skips it;
			// voicePath still names the unfinished file.
			recorder.release();
			recorder = null;
		}
	}

	public void stopRecord() {
		if (recorder != null) {
			try {
				// stop throws RuntimeException when nothing valid was recorded, for example right
				// after start; release still runs after it.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}

	public String getVoicePath() {
		return voicePath;
	}

	/**
	 * 语音时长(秒)，文件不能读时为0
	 */
	public int getVoiceDuration(String voiceFileName) {
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(voiceFileName);
			mp.prepare();
			// Rounds up to whole seconds: 1001 ms gives 2 and 1000 ms gives 1.
			return (mp.getDuration() + 999) / 1000;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			mp.release();
		}
	}

	/**
	 * 播放语音，返回时长(秒)，不能播放时为0
	 */
	public int playVoice(String playPath) {
		stopPlayVoice();
		player = new MediaPlayer();
		try {
			player.setDataSource(playPath);
			player.prepare();
			player.start();
			return (player.getDuration() + 999) / 1000;
		} catch (Exception e) {
			e.printStackTrace();
			stopPlayVoice();
			return 0;
		}
	}

	public void stopPlayVoice() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
