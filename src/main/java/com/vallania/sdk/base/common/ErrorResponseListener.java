/*
 * Volley error listener that accepts each error and does nothing with it.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.volley.Response;
import com.vallania.sdk.base.network.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        return;
    }
}
