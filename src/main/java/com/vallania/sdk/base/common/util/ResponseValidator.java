/*
 * Two stateless checks on loaded ads. Readiness is handed entirely to AdReadyUtil. getAssetTypes
 * picks the list of file kinds to download from a JSON config.
 */
package com.vallania.sdk.base.common.util;

import com.vallania.sdk.base.network.AdResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/** Checks on loaded ads: readiness, and which of an ad's files the flow downloads. */
public final class ResponseValidator {
    private ResponseValidator() {
    }

    /** Ready to show, as AdReadyUtil decides. */
    public static boolean isValid(AdResponse response, boolean checkFiles) {
        // checkFiles is passed on unchanged, and AdReadyUtil's second argument is always null
        // here.
        return AdReadyUtil.isAdReady(response, null, checkFiles);
    }

    /** The flow config's "assetTypes" for the ad type, else its "default"; null when there are none. */
    public static JSONArray getAssetTypes(String adType, JSONObject config) {
        JSONObject types = config == null ? null : config.optJSONObject("assetTypes");
        if (types == null) {
            return null;
        }
        JSONArray forType = adType == null ? null : types.optJSONArray(adType);
        // A list for the specific type wins. With adType "video" and keys "video" and "default",
        // the result is the "video" array. A null adType, or a type with no list of its own, falls
        // back to "default".
        return forType != null ? forType : types.optJSONArray("default");
    }
}
