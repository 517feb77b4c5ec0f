/*
 * Fires one tracker URL and wraps the status and raw body of any 2xx answer in a TrackApiResponse.
 * The context is taken but not kept, and the handler becomes the listener.
 */
package com.vallania.sdk.base.network;

import android.content.Context;

import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.track.api.TrackApiResponse;

/** Fires one tracker URL; any 2xx answer counts as tracked. */
public class TrackingRequest extends MaticooRequest<TrackApiResponse> {
    public TrackingRequest(Context context, RequestParams params, TrackingResponseHandler handler) {
        super(params, handler);
    }

    @Override
    protected TrackApiResponse parse(int status, String body) {
        return new TrackApiResponse(status, body);
    }
}
