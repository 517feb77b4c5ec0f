/*
 * The request is built in three steps: createParams copies the query map, createRequest wraps the
 * URL and that map in an AnalyticsConfig, and applyParams adds the headers to it. handleResponse
 * then turns the answer into a JSONObject, or null with an error log on any failure.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the crash reporter's settings from its URL: a GET with the parameters' query and
 * headers, whose successful answer is the settings JSON.
 */
public final class SettingsFetcher {
    public final String url;

    public SettingsFetcher(String url) {
        this.url = url;
    }

    public static HashMap createParams(SettingsParams params) {
        // A shallow copy, so later changes to the request's query map never reach the
        // SettingsParams.
        return new HashMap<>(params.query);
    }

    public AnalyticsConfig createRequest(HashMap queryParams) {
        return new AnalyticsConfig(url, queryParams);
    }

    public static void applyParams(AnalyticsConfig request, SettingsParams params) {
        // putAll overwrites any header of the same name already on the request.
        request.headers.putAll(params.headers);
    }

    /** The body of a 2xx answer as JSON; any other answer, or a body that is not JSON, gives null. */
    public JSONObject handleResponse(AnalyticsConfig.Response response) {
        int code = response.code;
        // Both bounds are inclusive: 200 and 299 pass, while 199 or 300 log the status and give
        // null.
        if (code < 200 || code > 299) {
            Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + code + ") from " + url, null);
            return null;
        }
        try {
            return new JSONObject(response.body);
        } catch (JSONException e) {
            Log.e("FirebaseCrashlytics", "Failed to parse settings JSON from " + url, e);
            return null;
        }
    }
}
