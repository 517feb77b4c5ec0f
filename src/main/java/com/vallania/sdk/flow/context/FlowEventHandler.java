/*
 * One method receives the event as a map, and the handler decides what the keys mean.
 */
package com.vallania.sdk.flow.context;

import java.util.Map;

/**
 * The ad's answer to a component's custom event: "custom_event" names it and "custom_params"
 * carries its parameters (such as the callback that gets the answer).
 */
public interface FlowEventHandler {
    void handle(Map<String, Object> event);
}
