/*
 * Forwards a tracker request's success or error unchanged to the listener given at construction.
 * It runs on whatever thread calls it, which is the main thread when a RequestQueue delivers.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.track.api.TrackApiResponse;

/** Hands a tracker request's end to the listener of its URL. */
public class TrackingResponseHandler implements MaticooRequest.Listener<TrackApiResponse> {
    private final MaticooRequest.Listener listener;

    public TrackingResponseHandler(MaticooRequest.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccessResponse(TrackApiResponse response) {
        listener.onSuccessResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
