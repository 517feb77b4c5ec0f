/*
 * Adapts an ApiResultCallback to the tracking adapter type by passing it to the superclass.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.TrackCallbackAdapter;

/** The tracking provider's callback as the track handler takes it. */
public class TrackCallbackWrapper extends TrackCallbackAdapter {
    public TrackCallbackWrapper(ApiResultCallback callback) {
        super(callback);
    }
}
