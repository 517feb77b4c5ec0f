/*
 * Holds the SDK's process-wide init state in two atomic flags, and the do-not-track choice in a
 * volatile field. Before the task is handed to AsyncExecutor, init stores the context and app key
 * in AppContextHolder and the server URL in Networking.baseUrl, so both are set before the task
 * can run. Answers from init are posted to the main looper and are never called directly.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's entry: init runs SdkInitTask in the background once; a second call while it runs is
 * ignored, and a call after success answers success at once.
 */
public final class VallaNiaAds {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final AtomicBoolean initializing = new AtomicBoolean(false);
    private static volatile boolean doNotTrack;

    private VallaNiaAds() {
    }

    public static void init(Context context, SdkInitConfig config, SDKInitCallback callback) {
        if (initialized.get()) {
            safeCallbackOnMainThread(callback, true, null);
            return;
        }
        // compareAndSet lets exactly one caller move initializing from false to true. The others
        // return without their callback being called, so they hear nothing about that run.
        if (!initializing.compareAndSet(false, true)) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "init is running, call ignored");
            return;
        }
        AppContextHolder.getInstance().init(context, config.appKey);
        Networking.baseUrl = config.serverUrl;
        // When the executor refuses the task, initializing is cleared so a later init can try
        // again, and the caller gets failure 10101.
        if (!AsyncExecutor.execute(new SdkInitTask(context.getApplicationContext(), config, callback), "SdkInitTask")) {
            initializing.set(false);
            safeCallbackOnMainThread(callback, false, ComponentError.create(10101));
        }
    }

    /**
     * Nothing in this class ever sets initialized; it changes only through the AtomicBoolean
     * handed out here.
     */
    public static AtomicBoolean getInitializedFlag() {
        return initialized;
    }

    public static AtomicBoolean getInitializingFlag() {
        return initializing;
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    public static boolean isDoNotTrackStatus() {
        return doNotTrack;
    }

    /** The user's do-not-track choice; it applies at once and at the next init. */
    public static void setDoNotTrack(boolean value) {
        doNotTrack = value;
        TrackConfig.setDoNotTrack(value);
    }

    public static void safeCallbackOnMainThread(SDKInitCallback callback, boolean success, ComponentError error) {
        if (callback == null) {
            return;
        }
        // The Throwable catch keeps an exception from the app's callback from escaping the posted
        // runnable on the main thread; the exception is only logged.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(error);
                }
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "init callback failed", e);
            }
        });
    }
}
