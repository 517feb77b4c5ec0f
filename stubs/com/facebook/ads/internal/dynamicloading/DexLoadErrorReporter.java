// Stands in for Meta Audience Network's reporter of SDK code that failed to load; it keeps the last report.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

public final class DexLoadErrorReporter {
    public static String lastMessage;

    private DexLoadErrorReporter() {
    }

    public static void reportDexLoadingIssue(Context context, String message, double samplingRate) {
        lastMessage = message;
    }
}
