// Stands in for Meta Audience Network's loader factory. This stand-in's SDK code is always present, so a
// loader is made unless a test sets loadFailure; initialization reports whether a loader was there.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Counts each loader attempt and throws loadFailure when it is set, otherwise returning an empty
 * loader; doCallInitialize tells a non-null listener it succeeded exactly when a loader was
 * passed, otherwise it passes the error message.
 */
public final class DynamicLoaderFactory {
    public static final AtomicBoolean sInitializing = new AtomicBoolean();
    public static RuntimeException loadFailure;
    public static int loadAttempts;
    public static boolean fallbackMode;

    private DynamicLoaderFactory() {
    }

    public static DynamicLoader doMakeLoader(Context context, boolean useBundledDex) {
        loadAttempts++;
        if (loadFailure != null) {
            throw loadFailure;
        }
        return new DynamicLoader() {
        };
    }

    public static String createErrorMessage(Throwable throwable) {
        return "Can't load Audience Network Dex: " + throwable;
    }

    public static void setFallbackMode(boolean fallback) {
        fallbackMode = fallback;
    }

    public static void doCallInitialize(Context context, DynamicLoader loader, Throwable throwable, boolean suppressErrors,
                                        MultithreadedBundleWrapper bundle, AudienceNetworkAds.InitListener listener) {
        if (listener == null) {
            return;
        }
        boolean success = loader != null;
        String message = success ? "Initialized" : createErrorMessage(throwable);
        listener.onInitialized(new AudienceNetworkAds.InitResult() {
            @Override
            public boolean isSuccess() {
                return success;
            }

            @Override
            public String getMessage() {
                return message;
            }
        });
    }
}
