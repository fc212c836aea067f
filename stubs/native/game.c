/*
 * Stand-in for the game's native side (the engine and scripts in libgame.so), which isn't here.
 * It takes what the Java side tells the game (DeviceHelper's two natives) and keeps it, one line
 * per call ("AlertDialogEventAsync code result", "onAndroidCallback type value"), as the game's
 * event queue would. Java_com_dalrolio_ram_BattleAlertTest_told hands the lines to the test
 * (com.dalrolio.ram.BattleAlertTest.told()) and empties the record.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *told = NULL;
static size_t told_len = 0;

static void append(const char *s) {
    size_t n = strlen(s);
    char *grown = realloc(told, told_len + n + 1);
    if (grown == NULL) return;
    told = grown;
    memcpy(told + told_len, s, n + 1);
    told_len += n;
}

static void append_string(JNIEnv *env, jstring s) {
    append(" ");
    if (s == NULL) {
        append("null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars != NULL) {
        append(chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
}

static void record(JNIEnv *env, const char *call, jstring a, jstring b) {
    pthread_mutex_lock(&lock);
    append(call);
    append_string(env, a);
    append_string(env, b);
    append("\n");
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_dalrolio_ext_DeviceHelper_AlertDialogEventAsync(JNIEnv *env, jclass cls, jstring dlgCode, jstring result) {
    record(env, "AlertDialogEventAsync", dlgCode, result);
}

JNIEXPORT void JNICALL Java_com_dalrolio_ext_DeviceHelper_onAndroidCallback(JNIEnv *env, jclass cls, jstring callType, jstring callValue) {
    record(env, "onAndroidCallback", callType, callValue);
}

JNIEXPORT jstring JNICALL Java_com_dalrolio_ram_BattleAlertTest_told(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jstring lines = (*env)->NewStringUTF(env, told == NULL ? "" : told);
    free(told);
    told = NULL;
    told_len = 0;
    pthread_mutex_unlock(&lock);
    return lines;
}
