/*
 * Stand-in for the Cocos2d-x engine's renderer (org.cocos2dx.lib): passes the keys it is given to the engine
 * stand-in's log on the GL thread instead of to the native engine.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
	private final Cocos2dxGLSurfaceView view;

	Cocos2dxRenderer(Cocos2dxGLSurfaceView view) {
		this.view = view;
	}

	public void handleKeyDown(int keyCode) {
		view.queueEvent("handleKeyDown " + keyCode);
	}
}
