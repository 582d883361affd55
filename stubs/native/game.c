/*
 * Stand-in for the game's native library libgame.so (the Cocos2d-x engine and the game's compiled code).
 * It implements the two natives of DeviceInterface by handing their values on to the engine stand-in's log,
 * org.cocos2dx.lib.Cocos2dxLuaJavaBridge.log(String).
 */
#include <jni.h>
#include <stdio.h>

static void engine_log(JNIEnv *env, const char *event)
{
	jclass bridge = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxLuaJavaBridge");
	jmethodID log = (*env)->GetStaticMethodID(env, bridge, "log", "(Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, bridge, log, (*env)->NewStringUTF(env, event));
}

JNIEXPORT void JNICALL Java_com_meldelia_wuhujiang_DeviceInterface_loadFileEnd(JNIEnv *env, jclass cls)
{
	engine_log(env, "loadFileEnd");
}

JNIEXPORT void JNICALL Java_com_meldelia_wuhujiang_DeviceInterface_safeFileInfo(JNIEnv *env, jclass cls,
		jint playerId, jstring fullName, jstring timeStamp)
{
	char event[512];
	const char *name = (*env)->GetStringUTFChars(env, fullName, NULL);
	const char *stamp = (*env)->GetStringUTFChars(env, timeStamp, NULL);
	snprintf(event, sizeof event, "safeFileInfo %d %s %s", (int) playerId, name, stamp);
	(*env)->ReleaseStringUTFChars(env, fullName, name);
	(*env)->ReleaseStringUTFChars(env, timeStamp, stamp);
	engine_log(env, event);
}
