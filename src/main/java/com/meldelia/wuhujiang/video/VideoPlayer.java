/*
 * Plays an intro video from the assets over the Cocos2dx window, offers a skip dialog, and tells
 * Lua when the video ends. initVideoData must run first to store the activity, its decor view and
 * the single instance. playVideo then builds a VideoView on the UI thread and, in landscape, a
 * delayed skip button. Touches or the button open the dialog, guarded by isShowJump. onVideoFinish
 * removes the added views, resets the guard and calls the stored Lua handler with an empty JSON
 * object.
 */
package com.meldelia.wuhujiang.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.meldelia.wuhujiang.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class VideoPlayer implements View.OnClickListener, View.OnTouchListener,
VideoView.OnFinishListener {

	static VideoPlayer instance;

	RelativeLayout viewSkipBtn;

	VideoView videoView;

	/**
	 * 声明变量
	 */

	static Cocos2dxActivity activity;

	static ViewGroup group;// 用于添加布局到主布局里

	static int luaCallBack;

	static {
		// Loads the native game library when this class is first initialized.
		System.loadLibrary("game");
	}

	public static void initVideoData(Cocos2dxActivity act) {
		activity = act;
		instance = new VideoPlayer();
		group = (ViewGroup) activity.getWindow().getDecorView();
	}

	private void play(String videoName) {
		videoView = new VideoView(activity);
		// 设置播放完成的回调接口
		videoView.setOnFinishListener(this);
		// 设置触屏监听
		videoView.setOnTouchListener(this);

		// 获取视频资源
		AssetFileDescriptor descriptor;
		// If the asset cannot be opened, the trace is printed and the view is still added without
		// a video.
		try {
			descriptor = activity.getAssets().openFd(videoName);
			videoView.setVideo(descriptor);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 添加播放器
		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
		initVideoSkipBtn();
	}

	@Override
	public void onClick(View v) {
		if(!isShowJump){
			showSkipVideoDialog();
		}
	}

	private void initVideoSkipBtn() {
		// 获取屏幕的信息
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();

		// For example, a 1920x1080 screen gets a button, while a 1080x1920 screen gets none and
		// relies on touching the video.
		if (screenWidth >= screenHeight) {

			viewSkipBtn = new RelativeLayout(activity);

			RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			final Button btnSkip = new Button(activity);

			btnSkip.setBackgroundResource(R.drawable.img_tiaoguo_word);
			btnSkip.setText("跳过");

			btnSkip.setOnClickListener(this);

			// 设置按钮的位置
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// 右上角
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

			viewSkipBtn.addView(btnSkip, param);
			// The button starts hidden and disabled. The handler below is created on the UI thread
			// that runs play, and it enables the button 10000 ms later.
			btnSkip.setAlpha(0);
			btnSkip.setEnabled(false);

			// 把包含Button的布局，放到主布局的上面
			group.addView(viewSkipBtn, relLayoutParams);

			// 10秒后显示并启用跳过按钮
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					btnSkip.setAlpha(1);
					btnSkip.setEnabled(true);
				}
			}, 10000);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(!isShowJump){
			// Only ACTION_DOWN opens the dialog, so one tap gives one dialog rather than one per
			// move event.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				showSkipVideoDialog();
			}
		}
		return true;
	}

	/**
	 * 是否弹起过跳过视频窗口Dialog
	 */
	private boolean isShowJump = false;

	/**
	 * 显示是否跳过视频的窗口Dialog
	 */
	public void showSkipVideoDialog() {

		if (!isShowJump) {
			// The flag is set before the dialog shows. It is cleared by the watch button or by
			// onVideoFinish, so choosing skip keeps it set until the video ends.
			isShowJump = true;
			AlertDialog.Builder ab = new AlertDialog.Builder(activity);
			ab.setMessage("跳过开场视频？");
			ab.setCancelable(false);
			ab.setPositiveButton("跳过", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// videoView is null once the video has already finished, for instance while
					// the dialog was open.
					if (videoView != null) {
						videoView.stop();
					}
				}
			});

			ab.setNegativeButton("观看", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					isShowJump = false;
				}
			});

			ab.show();
		}
	}

	public static void playVideo(final String fileName, final String fileType,
			int scriptHandler) {

		luaCallBack = scriptHandler;

		System.out.println("name====================" + fileName);
		System.out.println("name====================" + fileType);
		System.out.println("name====================" + scriptHandler);
		// If initVideoData has not run, nothing plays and the Lua handler is never called or
		// released.
		if (instance != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.play(fileName + "." + fileType);
				}
			});
		}
	}

	@Override
	public void onVideoFinish() {
		// -> 移除播放界面

		// 移除视频播放窗口
		group.removeView(videoView);

		if (viewSkipBtn != null) {
			group.removeView(viewSkipBtn);

			viewSkipBtn = null;
		}

		videoView = null;
		sendDataToLua(activity, luaCallBack, new HashMap<String, String>());
		isShowJump = false;
	}

	/**
	 * 数据传递给lua
	 * 
	 * @param act
	 * @param luaCallBackFunction
	 * @param paramHashMap
	 */
	private void sendDataToLua(Cocos2dxActivity act,
			final int luaCallBackFunction,
			HashMap<String, String> paramHashMap) {

		StringBuilder sb = new StringBuilder();

		sb.append("{");
		// Each entry is written as "key":"value" followed by a comma, so {a=1} first builds
		// {"a":"1", and then becomes {"a":"1"}.
		for (Map.Entry<String, String> curItem : paramHashMap.entrySet()) {
			sb.append("\"").append(curItem.getKey()).append("\"")
			.append(":").append("\"").append(curItem.getValue())
			.append("\"").append(",");
		}

		// 去掉最后一个逗号
		if (sb.charAt(sb.length() - 1) == ',') {
			// Only a trailing comma is dropped. With an empty map the last character is {, and the
			// result is {}.
			sb = sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");

		final String jsonData = sb.toString();

		Log.i("SDKAbstract",
				String.format("sendDatatoLua data=%s", jsonData));
		if (luaCallBackFunction != 0) {
			act.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							luaCallBackFunction, jsonData);
					// The handler is released after one call, so each handler from playVideo fires
					// at most once.
					Cocos2dxLuaJavaBridge
					.releaseLuaFunction(luaCallBackFunction);
				}
			});
		}
	}
}
