/*
 * Passes each name-to-class pair of its map to engine.registerComponent, in the map's iteration
 * order.
 */
package com.vallania.sdk.flow.registry;

import com.vallania.sdk.flow.FlowEngine;

import java.util.Map;

/** Registers a set of named flow components with the engine. */
public final class FlowRegistry {
    private final Map<String, Class<?>> components;

    public FlowRegistry(Map<String, Class<?>> components) {
        // The map is kept by reference, so entries added before registerTo runs are registered
        // too.
        this.components = components;
    }

    public void registerTo(FlowEngine engine) {
        for (Map.Entry<String, Class<?>> entry : components.entrySet()) {
            engine.registerComponent(entry.getKey(), entry.getValue());
        }
    }
}
