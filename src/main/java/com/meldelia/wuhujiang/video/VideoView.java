/*
 * Plays an asset video on this SurfaceView once its surface exists: setVideo only stores the
 * descriptor, and surfaceCreated builds, prepares and starts a MediaPlayer on the holder.
 * Completion, a failure while setting up playback, and an explicit call all go through stop. stop
 * releases the player and fires the finish listener once.
 */
package com.meldelia.wuhujiang.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 播放assets里的视频，播放完或停止时通知OnFinishListener
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private OnFinishListener listener;
	private AssetFileDescriptor video;
	private MediaPlayer player;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	/**
	 * 视频在surface创建后开始播放
	 */
	public void setVideo(AssetFileDescriptor descriptor) {
		video = descriptor;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After stop the video is null, so a recreated surface does not start playback again.
		if (video == null || player != null) {
			return;
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(video.getFileDescriptor(), video.getStartOffset(), video.getLength());
			player.setDisplay(holder);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	/**
	 * 停止播放并通知播放结束
	 */
	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		video = null;
		if (listener != null) {
			OnFinishListener l = listener;
			// Clearing the listener before calling it means repeated stop calls notify only once,
			// even when the callback itself calls stop.
			listener = null;
			l.onVideoFinish();
		}
	}
}
