/*
 * Static shortcut that reorders its arguments into RemoteConfig.getInt's key, sub key and default
 * order.
 */
package com.lormetix.adn.config;

/**
 * Reads of remote settings by key, with an optional sub key and the default.
 */
public final class ConfigStore {
    public static int getInt(String key, int defaultValue, String subKey, Object unused) {
        return RemoteConfig.getInstance().getInt(key, subKey, defaultValue);
    }
}
