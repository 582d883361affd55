/*
 * Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib). The real view draws the game and passes touches,
 * keys and the avatar upload events to the native engine; this one hands each of those events to the engine
 * stand-in's log (Cocos2dxLuaJavaBridge) on the GL thread.
 */
package org.cocos2dx.lib;

import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {
	private static Cocos2dxGLSurfaceView instance;

	private final Cocos2dxActivity activity;
	private final Cocos2dxRenderer renderer;

	public Cocos2dxGLSurfaceView(Cocos2dxActivity activity) {
		super(activity);
		this.activity = activity;
		this.renderer = new Cocos2dxRenderer(this);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
		return instance;
	}

	public Cocos2dxRenderer getCocos2dxRenderer() {
		return renderer;
	}

	public void updateHead(String path, int serverId, int playerId) {
		queueEvent("updateHead " + path + " " + serverId + " " + playerId);
	}

	public void cancelUploadHead() {
		queueEvent("cancelUploadHead");
	}

	public void setMultipleTouch(boolean open) {
		queueEvent("setMultipleTouch " + open);
	}

	void queueEvent(final String event) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.log(event);
			}
		});
	}
}
