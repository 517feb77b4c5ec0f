package com.vallania.sdk.base.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** What this build of the SDK brings: the flow components by their config names. */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    private SdkEnvironment() {
    }

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public Map<String, Class<?>> getComponents() {
        return new LinkedHashMap<>();
    }
}
