/*
 * Helpers shared by the tests. init resets the SDK's initialized flag and runs a full init against
 * the given URL, ad builds an AdResponse from a JSON object, and startedAdScreen digs the ad
 * screen's intent out of Robolectric's queue of started activities.
 */
package com.vallania.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.vallania.sdk.base.common.SDKInitCallback;
import com.vallania.sdk.base.common.SdkInitConfig;
import com.vallania.sdk.base.common.VallaNiaAds;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.model.ComponentError;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the SDK as the app does, against the stand-in server, and builds ads as it sends them. */
public final class Sdk {
    private Sdk() {
    }

    /**
     * The intent of the ad's screen that the SDK started: a click of a test before may open its
     * landing page in the browser meanwhile, and that intent names no component.
     */
    public static Intent startedAdScreen() {
        Intent intent;
        // Each getNextStartedActivity call takes one intent off the queue, so the loop drops
        // component-less browser intents and stops at the first explicit intent, or at null once
        // the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Runs init and returns the callback's answers ("success" or "failed CODE"). */
    public static List<String> init(String serverUrl) {
        List<String> answers = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the flag makes every call run a full init with this server; otherwise a later
        // test would take the already-initialized path that SdkInitTest's second-init test shows.
        VallaNiaAds.getInitializedFlag().set(false);
        SdkInitConfig config = new SdkInitConfig("app-key", serverUrl);
        config.logLevel = Log.DEBUG;
        VallaNiaAds.init(app, config, new SDKInitCallback() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailed(ComponentError error) {
                answers.add("failed " + error.getErrorCode());
            }
        });
        Await.until(() -> !answers.isEmpty());
        return answers;
    }

    /** An ad of the unit with this price, living for an hour, with the given extra fields. */
    public static AdResponse ad(String id, String unitId, double price, String... extra) throws Exception {
        JSONObject json = new JSONObject().put("id", id).put("unit_id", unitId).put("price", price).put("expire", 3600000);
        // Fields are read in pairs, and a trailing name without a value is ignored because the
        // loop needs i + 1 < length; ("video", "{}", "x") adds only video.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            String value = extra[i + 1];
            // A value starting with "{" becomes a JSONObject and one starting with "[" a
            // JSONArray; any other value stays a string, so "30" is stored as text.
            json.put(extra[i], value.startsWith("{") ? new JSONObject(value)
                    : value.startsWith("[") ? new org.json.JSONArray(value) : value);
        }
        return new AdResponse(json);
    }
}
