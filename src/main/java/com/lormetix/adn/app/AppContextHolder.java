/*
 * Process-wide holder of one Context. setContext keeps only the application context, so passing an
 * Activity does not hold that Activity, and passing null clears the value. The field is volatile,
 * so the value is visible across threads.
 */
package com.lormetix.adn.app;

import android.content.Context;

/**
 * The application context that the SDK was started with.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private volatile Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
