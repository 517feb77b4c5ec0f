/*
 * Shared static registry of open ad screens and the counter that numbers them.
 */
package com.vallania.sdk.flow.components;

import java.util.concurrent.ConcurrentHashMap;

/** The open ad screens, by their broadcast identifier. */
public final class AdActivityRegistry {
    /**
     * A concurrent map, because screens may register and unregister from different threads.
     */
    public static final ConcurrentHashMap<Long, AdActivity> activities = new ConcurrentHashMap<>();

    /** The last broadcast identifier given to a launched ad screen. */
    public static final java.util.concurrent.atomic.AtomicLong idGenerator = new java.util.concurrent.atomic.AtomicLong();

    private AdActivityRegistry() {
    }
}
