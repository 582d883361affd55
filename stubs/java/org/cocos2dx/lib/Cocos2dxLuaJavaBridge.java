/*
 * Stand-in for the Cocos2d-x Lua bridge (org.cocos2dx.lib). The real bridge is a JNI binding into the game's Lua
 * engine; this one is the engine stand-in's log: it records each call to Lua, each release of a Lua function and
 * each event that the engine stand-in receives, prints it, and lets a run read them in order.
 */
package org.cocos2dx.lib;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Cocos2dxLuaJavaBridge {
	private static final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		log(luaFunctionId + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		log("release " + luaFunctionId);
		return 0;
	}

	/** What the engine received, e.g. "12 {...}" for a call of Lua function 12; also called by libgame. */
	public static void log(String event) {
		System.out.println("engine <- " + event);
		received.add(event);
	}

	/** The next thing the engine received, waiting up to the given time; null when nothing came. */
	public static String next(long timeoutMillis) throws InterruptedException {
		return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	public static void clear() {
		received.clear();
	}
}
