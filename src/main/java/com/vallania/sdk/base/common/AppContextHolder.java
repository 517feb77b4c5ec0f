/*
 * A process-wide holder of the context and app id from SDK init, read later by code that has no
 * context of its own.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

/** Keeps the application context and app id that the SDK was started with. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    /**
     * Volatile, so a value written by init on one thread is seen by readers on other threads.
     */
    private volatile Context context;
    private volatile String appId = "";

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    /** Keeps the application context, so an activity passed in is not held. */
    public void init(Context context, String appId) {
        // Falls back to the given context only when it has no application context. A null appId is
        // stored as an empty string.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId == null ? "" : appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
