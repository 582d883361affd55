/*
 * Stand-in for libNativeRQD.so, the native crash reporter (RQD) that Tencent's MSDK ships and that QQBaseActivity
 * loads. The project calls none of its functions; the library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	return JNI_VERSION_1_6;
}
