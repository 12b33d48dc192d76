/*
 * Stand-in for the game's native library cocos2dcpp (the C++ game on the cocos2d-x engine): it
 * only writes what the Java side tells the game to the Android log.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jstring key) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    char msg[512];
    snprintf(msg, sizeof msg, "%s %s", name, chars);
    (*env)->ReleaseStringUTFChars(env, key, chars);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_garnemex_pay_JavaCallCpp_PayScucess(JNIEnv *env, jclass cls, jstring key) {
    logCall(env, "PayScucess", key);
}

JNIEXPORT void JNICALL Java_com_garnemex_pay_JavaCallCpp_PayFailed(JNIEnv *env, jclass cls, jstring key) {
    logCall(env, "PayFailed", key);
}
