/*
 * A process-wide concurrent map in which the ad checks keep values by key from one ad to the next.
 * Nothing in this class ever removes an entry.
 */
package com.vallania.sdk.base.common.util;

import java.util.concurrent.ConcurrentHashMap;

/** Values that the ad checks keep between ads, by key. */
public final class CacheRegistry {
    public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    private CacheRegistry() {
    }
}
