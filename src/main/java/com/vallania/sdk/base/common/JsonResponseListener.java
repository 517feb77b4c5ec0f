/*
 * Volley success listener that casts the response to a JSONObject and otherwise ignores it.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.volley.Response;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        return;
    }
}
