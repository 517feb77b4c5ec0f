/*
 * Process-wide store of the settings from the start answer and of the server clock offset. update
 * replaces both, and the getters resolve keys through lookup, converting the value or falling back
 * to the caller's default.
 */
package com.lormetix.adn.config;

import org.json.JSONObject;

/**
 * Settings that the server sends at start ("config" of the start answer). A key may hold a plain
 * value or, per sub key, an object of values. The server's clock offset makes now().
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private volatile JSONObject values = new JSONObject();
    private volatile long clockOffset;

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void update(JSONObject config, long serverTime) {
        // A null config empties the settings instead of keeping the old ones.
        this.values = config == null ? new JSONObject() : config;
        // A server time of 0 or less keeps the previous offset; a server 1000 ms ahead of the
        // device gives an offset of +1000.
        if (serverTime > 0) {
            this.clockOffset = serverTime - System.currentTimeMillis();
        }
    }

    private Object lookup(String key, String subKey) {
        Object value = values.opt(key);
        // The sub key applies only when the value is an object; with an empty sub key the whole
        // object is returned.
        if (value instanceof JSONObject && subKey != null && !subKey.isEmpty()) {
            return ((JSONObject) value).opt(subKey);
        }
        return value;
    }

    public int getInt(String key, String subKey, int defaultValue) {
        Object value = lookup(key, subKey);
        // Numbers are truncated by intValue, so 2.9 gives 2. Numeric strings such as "1" also
        // parse, and anything else gives the default.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    public String getString(String key, String subKey, String defaultValue) {
        Object value = lookup(key, subKey);
        // JSON null counts as missing.
        return value == null || value == JSONObject.NULL ? defaultValue : String.valueOf(value);
    }

    /** The server's time in milliseconds. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }
}
