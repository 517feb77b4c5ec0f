package com.vallania.sdk.flow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The flow components by the names the ad-flow config uses in its scenes. */
public final class FlowEngine {
    private static final FlowEngine INSTANCE = new FlowEngine();
    private final Map<String, Class<?>> components = new ConcurrentHashMap<>();

    private FlowEngine() {
    }

    public static FlowEngine getInstance() {
        return INSTANCE;
    }

    public void registerComponent(String name, Class<?> component) {
        components.put(name, component);
    }

    public Class<?> getComponent(String name) {
        return name == null ? null : components.get(name);
    }
}
