package com.vallania.sdk.flow.components;

import java.util.concurrent.ConcurrentHashMap;

/** The open ad screens, by their broadcast identifier. */
public final class AdActivityRegistry {
    public static final ConcurrentHashMap<Long, AdActivity> activities = new ConcurrentHashMap<>();

    private AdActivityRegistry() {
    }
}
