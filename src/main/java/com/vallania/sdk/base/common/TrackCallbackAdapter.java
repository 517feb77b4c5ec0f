/*
 * Passes a tracking result on unchanged to an optional callback.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.flow.api.ApiResultCallback;

/** Hands one tracker URL's result to the caller's callback, if there is one. */
public class TrackCallbackAdapter implements ApiResultCallback {
    private final ApiResultCallback callback;

    public TrackCallbackAdapter(ApiResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // With no callback the result is dropped, so callers do not need a null check of their
        // own.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
