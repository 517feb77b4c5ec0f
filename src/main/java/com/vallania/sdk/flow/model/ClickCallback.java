/*
 * A single callback through which commands return their answer.
 */
package com.vallania.sdk.flow.model;

/** The answer to a command: its request id (or status) and the value, e.g. the web view made. */
public interface ClickCallback {
    void onEvent(String requestId, Object value);
}
