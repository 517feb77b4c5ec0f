/* Stand-in for the Unity engine's native side (libunity, not rebuilt here): when the player loads
   it, it registers the native methods that the watchdog (com.tordavan.ANRWatchCat) and the asset-pack
   helper (mf.mod.Packs) declare, as the engine's own library does. */
#include <jni.h>

static JavaVM *vm;
static volatile jint mode;
static volatile jint hooked;
static volatile jlong longest;

/* -1 hooks the engine's exception handler, -2 disables the watch, any other value is the mode. */
static void anrCall(JNIEnv *env, jclass cls, jint gqmode) {
    if (gqmode == -1)
        hooked = 1;
    else
        mode = gqmode == -2 ? 0 : gqmode;
}

/* Whether the engine's exception handler is hooked. */
static jint uepCall(JNIEnv *env, jclass cls) {
    return hooked;
}

static jint gwpCall(JNIEnv *env, jclass cls) {
    return 0;
}

/* Keeps the longest main-looper round trip that the watcher has seen. */
static jint acbCall(JNIEnv *env, jclass cls, jlong start, jlong end, jlong prev, jlong wake, jlong flags) {
    if (end - start > longest)
        longest = end - start;
    return 0;
}

static void attachVm(JNIEnv *env, jclass cls) {
    (*env)->GetJavaVM(env, &vm);
}

static void registerAll(JNIEnv *env, const char *name, const JNINativeMethod *methods, jint count) {
    jclass cls = (*env)->FindClass(env, name);
    if (cls == NULL || (*env)->RegisterNatives(env, cls, methods, count) != 0)
        (*env)->ExceptionClear(env);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *jvm, void *reserved) {
    JNIEnv *env;
    static const JNINativeMethod watch[] = {
        {"anrCall", "(I)V", (void *) anrCall},
        {"uepCall", "()I", (void *) uepCall},
        {"gwpCall", "()I", (void *) gwpCall},
        {"acbCall", "(JJJJJ)I", (void *) acbCall},
    };
    static const JNINativeMethod packs[] = {
        {"attachVm", "()V", (void *) attachVm},
    };
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    registerAll(env, "com/tordavan/ANRWatchCat", watch, 4);
    registerAll(env, "mf/mod/Packs", packs, 1);
    return JNI_VERSION_1_6;
}
