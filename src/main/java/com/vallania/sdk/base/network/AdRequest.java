/*
 * Builds the request once in the constructor and holds it until send. The result goes to listener,
 * which must be set before send: the callbacks and the early refusal call it without a null check.
 * parse turns the raw answer into an AdResponse or throws ApiError.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.network.volley.VolleyError;

import org.json.JSONObject;

import java.util.Map;

/**
 * An ad request: POSTs the unit, format, app and bid token with the flow's parameters to the
 * server's /ad. The answer {"code":0,"ad":{...}} gives the ad; another code is an ApiError with
 * the answer's "msg". With the app key refused before, it fails at once.
 */
public class AdRequest {
    /**
     * Public and read only when a result arrives, so it can be set any time before send.
     */
    public AdResponseListener listener;
    public final MaticooRequest<AdResponse> request;

    public AdRequest(AdFormat2 format, String unitId, String appId, String bidToken, Map<String, Object> params) {
        // The four fixed fields go in first.
        RequestParams body = new RequestParams(Networking.url("/ad"))
                .addBody("ad_format", format.format)
                .addBody("unit_id", unitId)
                .addBody("app_id", appId)
                .addBody("bid_token", bidToken);
        // params must not be null. Its entries are added after the fixed fields.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.addBody(entry.getKey(), entry.getValue());
        }
        // An anonymous subclass supplies parse, while the listener wrapper forwards each result to
        // whatever listener holds when the result arrives.
        request = new MaticooRequest<AdResponse>(body, new MaticooRequest.Listener<AdResponse>() {
            @Override
            public void onSuccessResponse(AdResponse response) {
                listener.onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        }) {
            @Override
            protected AdResponse parse(int status, String answer) throws Exception {
                JSONObject json = new JSONObject(answer);
                // A missing "code" counts as 0. For example, {"code":204} gives ApiError(204, "no
                // ad"), and {"code":0} without "ad" gives ApiError(0, "no ad"). A present "msg"
                // replaces "no ad".
                int code = json.optInt("code", 0);
                JSONObject ad = json.optJSONObject("ad");
                if (code != 0 || ad == null) {
                    throw new ApiError(code, json.optString("msg", "no ad"));
                }
                return new AdResponse(ad);
            }
        };
    }

    public void send() {
        // The refusal is answered on the caller's thread with nothing queued, so listener runs
        // before send returns.
        if (AdSettings.isInvalid()) {
            listener.onErrorResponse(new ApiError(CampaignCodes.INVALID_APP_KEY, "app key refused"));
            return;
        }
        Networking.getAdRequestQueue().add(request);
    }

    /** The server's error codes. */
    public static final class CampaignCodes {
        public static final int NO_FILL = 204;
        public static final int LIMITED = 429;
        /**
         * The code send reports by itself, without any network call, when the app key was refused
         * before.
         */
        public static final int INVALID_APP_KEY = 401;
        public static final int REJECTED = 400;

        private CampaignCodes() {
        }
    }
}
