/*
 * A MaticooRequest whose parse reads only the "url" field of the answer into a NetworkResponse.
 */
package com.vallania.sdk.base.network;

import android.content.Context;

import com.vallania.sdk.base.common.paramter.RequestParams;

import org.json.JSONObject;

/** Asks the server for an inline-install page of a store URL: answers {"url": "..."}. */
public class InlineInstallRequest extends MaticooRequest<NetworkResponse> {
    public InlineInstallRequest(Context context, RequestParams params, Listener<NetworkResponse> listener) {
        super(params, listener);
    }

    @Override
    protected NetworkResponse parse(int status, String body) throws Exception {
        // A missing "url" gives an empty string, not null. A body that is not a JSON object makes
        // parse throw.
        return new NetworkResponse(new JSONObject(body).optString("url"));
    }
}
