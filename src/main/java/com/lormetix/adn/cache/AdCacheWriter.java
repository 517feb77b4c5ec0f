/*
 * Process-wide map from ad id to loaded ad; apply copies a load's extras into the ad, then stores
 * it.
 */
package com.lormetix.adn.cache;

import com.lormetix.adn.core.AdInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the loaded ads by id, with the extras of the load that brought them.
 */
public final class AdCacheWriter {
    public static final Map<String, AdInstance> cache = new ConcurrentHashMap<>();

    public static void apply(AdInstance instance, Map extras) {
        if (instance == null) {
            return;
        }
        if (extras != null) {
            for (Object entry : extras.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys are turned into strings with String.valueOf, and a key already in the ad's
                // extras is overwritten.
                instance.extras.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        // A second ad with the same id replaces the first, and ConcurrentHashMap throws
        // NullPointerException for a null id.
        cache.put(instance.adId, instance);
    }

    public static AdInstance get(String adId) {
        return cache.get(adId);
    }
}
