/*
 * Hands each device-state listener and its own filter to m.g, then records the listener in a
 * shared list.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registers device-state receivers with the application context and keeps them. */
public final class ListenerRegistry {
    /**
     * Copy-on-write, so it can be read while listeners are added; a listener added twice appears
     * twice.
     */
    static final List<StateListener> registered = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static void register(Context context, StateListener listener) {
        // With a null context, nothing is passed on or recorded.
        if (context == null) {
            return;
        }
        // Falls back to the given context when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        com.appsflyer.internal.m.g(appContext, listener, listener.filter());
        registered.add(listener);
    }
}
