/*
 * Gets a JSON object from an ad server. parse turns the whole body of a 2xx answer into a
 * JSONObject, and get runs one GET on the calling thread with no listener.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.network.volley.VolleyError;

import org.json.JSONObject;

/** A request whose answer is a JSON object. */
public class JsonRequest extends MaticooRequest<JSONObject> {
    public JsonRequest(RequestParams params, Listener<JSONObject> listener) {
        super(params, listener);
    }

    @Override
    protected JSONObject parse(int status, String body) throws Exception {
        // A body that isn't a JSON object throws here, and perform wraps that in a VolleyError
        // with status 0.
        return new JSONObject(body);
    }

    /** GETs the URL on the calling thread. */
    public static JSONObject get(String url) throws VolleyError {
        return new JsonRequest(new RequestParams(RequestParams.GET, url), null).perform();
    }
}
