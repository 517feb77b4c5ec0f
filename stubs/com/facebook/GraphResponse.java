// Stands in for the Facebook SDK's GraphResponse under its short field names: b is the answer's JSON body,
// d the request's error (one of them is set).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    public final JSONObject b;
    public final FacebookRequestError d;

    public GraphResponse(JSONObject body, FacebookRequestError error) {
        this.b = body;
        this.d = error;
    }
}
