/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib, cocos2d-x 2.x). The real engine renders the
 * game's Lua scenes with OpenGL; this one only builds the engine's view and runs the work that the game hands to
 * the GL thread on a single worker thread that stands in for it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	private static final ExecutorService glThread = Executors.newSingleThreadExecutor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}

	public void runOnGLThread(Runnable runnable) {
		glThread.execute(runnable);
	}
}
