/*
 * Carries the server's numeric code next to the message, so a listener can branch on errorCode
 * after an instanceof check. AdRequest.CampaignCodes names the known values.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.volley.VolleyError;

/** The ad server answered with an error code instead of an ad. */
public class ApiError extends VolleyError {
    public final int errorCode;

    public ApiError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
