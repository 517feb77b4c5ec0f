/*
 * A mutable command holder: the caller fills in action, params and the optional callback before
 * handing it on.
 */
package com.vallania.sdk.flow.model;

import java.util.HashMap;

/**
 * A command that a component hands to the flow executor: the action name, its parameters and,
 * for commands that answer, the callback that gets the answer.
 */
public class ComponentResult {
    public String action;
    public final HashMap<String, Object> params = new HashMap<>();
    public ClickCallback callback;

    @Override
    public String toString() {
        // Only the parameter names are printed, not their values.
        return "ComponentResult{action='" + action + "', params=" + params.keySet() + '}';
    }
}
