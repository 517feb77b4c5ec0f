/*
 * Stores a flow's shared values in a thread-safe map, next to the flow's config, event handler,
 * dispatcher and navigator. The flow engine sets those as plain public fields. Components read and
 * write values by string key, and null-key lookups return null instead of reaching the map.
 */
package com.vallania.sdk.flow.context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The values one ad flow shares between its components (ad response, activity, views, flags).
 * A null value removes the key, since the map takes no nulls.
 */
public class FlowContext {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    /** The flow config (the ad-flow config's "adFlow") that this flow runs under. */
    public org.json.JSONObject config;
    /** The ad's handler of custom events that a component asks it. */
    public FlowEventHandler eventHandler;

    /** Hands the ad's events (close, click, reward...) to the flow's caller; set by the flow engine. */
    public com.vallania.sdk.flow.FlowDispatcher dispatcher;

    /** Runs the named component next in the flow; set by the flow engine. */
    public java.util.function.Consumer<String> navigator;

    /** Goes on with the named component (e.g. "endcard1_display"); nothing outside a flow. */
    public void navigate(String component) {
        // Without a navigator the call does nothing, so navigation outside a running flow is
        // silently dropped.
        if (navigator != null) {
            navigator.accept(component);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // The cast is unchecked, so a value of another type fails only where the caller uses it as
        // T.
        return key == null ? null : (T) values.get(key);
    }

    /** Value lookup for API parameters: an empty or missing name gives null. */
    public Object getValue(String key) {
        return key == null || key.isEmpty() ? null : values.get(key);
    }

    public FlowContext put(String key, Object value) {
        if (value == null) {
            // Storing null is therefore the same as removal, and a later get gives null.
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public boolean containsKey(String key) {
        return key != null && values.containsKey(key);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public Object remove(String key) {
        return key == null ? null : values.remove(key);
    }
}
