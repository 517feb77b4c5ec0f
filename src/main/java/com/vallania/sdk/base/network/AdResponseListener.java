/*
 * AdRequest forwards parsed ads to onSuccess and sends failures there, including its own early
 * app-key refusal.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.volley.VolleyError;

/** The end of an ad request: the ad, or the error (an ApiError when the server refused). */
public interface AdResponseListener {
    void onSuccess(AdResponse response);

    void onErrorResponse(VolleyError error);
}
