/*
 * Holds one UserAgentCallback so a result that arrives later can be routed back to it; the
 * reference is fixed at construction.
 */
package com.vallania.sdk.base.common.metadata;

/** Carries the main-thread lookup's result back to the user agent callback that started it. */
public final class UserAgentResultCallback {
    public final UserAgentCallback callback;

    public UserAgentResultCallback(UserAgentCallback callback) {
        this.callback = callback;
    }
}
