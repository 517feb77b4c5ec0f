/*
 * Forwards tracking results to a caller's callback, which it holds only weakly. Errors are turned
 * into TrackResult objects first, so the caller always receives the same result type.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.model.api.TrackResult;

import java.lang.ref.WeakReference;

/**
 * The result path of one tracking call: each result and error goes to the caller's callback
 * while the caller is alive; an error that is not a TrackResult becomes a failed one.
 */
public class TrackingCallback implements ApiResultCallback {
    private final String method;
    /**
     * The weak reference lets the caller be garbage-collected during a pending call; its result is
     * then dropped silently instead of keeping the caller alive.
     */
    private final WeakReference<ApiResultCallback> callbackRef;

    public TrackingCallback(String method, WeakReference<ApiResultCallback> callbackRef) {
        this.method = method;
        this.callbackRef = callbackRef;
    }

    @Override
    public void onResult(Object result) {
        ApiResultCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void onError(Object error) {
        // For example, with method "trackClick", an IOException with message "timeout" becomes a
        // TrackResult of "" and "trackClick: timeout"; a non-Throwable error is appended through
        // its string form, so null gives "trackClick: null".
        onResult(error instanceof TrackResult ? error
                : new TrackResult("", method + ": " + (error instanceof Throwable ? ((Throwable) error).getMessage() : error)));
    }
}
