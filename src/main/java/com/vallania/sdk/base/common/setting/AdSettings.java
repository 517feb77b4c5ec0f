/*
 * Holds the SDK's run-time settings in volatile fields and fills them from a JSON object.
 * checkAndLoad uses the stored copy, or an empty object when there is none or it cannot be parsed,
 * so every field takes its default. request posts the app key, scene and force flag to the
 * settings endpoint; a successful answer is applied and then stored, and a failure is only logged.
 * Every apply builds a fresh config whose startup task checks the ad-flow file against that
 * answer's version and URL.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetaDataHolder;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.common.prefs.PrefsEntry;
import com.vallania.sdk.base.common.prefs.PrefsWriter;
import com.vallania.sdk.base.common.setting.model.RecoveryConfig;
import com.vallania.sdk.base.common.setting.model.config.SettingsConfig;
import com.vallania.sdk.base.network.JsonRequest;
import com.vallania.sdk.base.network.MaticooRequest;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.config.AdFlowFileManager;

import org.json.JSONObject;

/**
 * The SDK's settings from its server. The last answer is stored, so a start without network uses
 * it; each load replaces the whole set, and its startup task checks the ad-flow config file.
 */
public class AdSettings {
    /**
     * Stored answer as JSON text under the key "settings"; empty means none.
     */
    static final PrefsEntry storedSettings = new PrefsEntry("settings", "");
    public volatile SettingsConfig config = new SettingsConfig();
    public volatile RecoveryConfig ad_recovery = new RecoveryConfig();
    /** How an ad's views take clicks: 1 a plain click listener, anything else its touch handling. */
    public volatile int viewClickType = 1;
    /** 1 shows the ad's disclaimer on the end cards of video and rewarded ads. */
    public volatile int disclaimerSwitch;
    /** How long a click on an end card without a click-through link waits for the page's own click. */
    public volatile long clickDelayMillis = 1000L;
    private final AdFlowFileManager adFlowFileManager = new AdFlowFileManager();

    /** Set when the server refused the app key; ad requests then fail at once. */
    private static volatile boolean invalid;

    public static void setInvalid(boolean value) {
        invalid = value;
    }

    public static boolean isInvalid() {
        return invalid;
    }

    /** Drops the stored answer and asks the server again (after a no-fill). */
    public void reset() {
        // Null removes the stored copy, while the values in memory stay until a new answer
        // arrives.
        PrefsWriter.put(storedSettings, null);
        request("reset", true);
    }

    public SettingsConfig getConfig() {
        return config;
    }

    /** Loads the stored answer, if there is one. */
    public void checkAndLoad() {
        String stored = (String) storedSettings.get();
        // With no stored answer, the defaults come from parsing an empty object, for example
        // viewClickType 1 and clickDelayMillis 1000.
        if (stored == null || stored.isEmpty()) {
            apply(new JSONObject());
            return;
        }
        try {
            apply(new JSONObject(stored));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "stored settings unreadable: " + e);
            apply(new JSONObject());
        }
    }

    /** Asks the server for the settings; the answer is applied and stored. */
    public void request(String scene, boolean force) {
        // The app key is read when the request is made, not when the answer comes.
        RequestParams params = new RequestParams(Networking.url("/setting"))
                .addBody("app_key", MetaDataHolder.INSTANCE.appInfo.appKey)
                .addBody("scene", scene)
                .addBody("force", force);
        Networking.getSettingRequestQueue().add(new JsonRequest(params, new MaticooRequest.Listener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                // Applied first, then stored as text, so the next start without network reads this
                // same answer.
                apply(response);
                PrefsWriter.put(storedSettings, response.toString());
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "settings loaded, scene = " + scene);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the current values stay as they are.
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "settings request failed: " + error.getMessage());
            }
        }));
    }

    void apply(JSONObject json) {
        SettingsConfig next = SettingsConfig.fromJson(json);
        // The task captures next, so it checks this answer's version and URL even after a newer
        // answer replaces config; here it is only set, not run.
        next.startupTask = () -> adFlowFileManager.checkUpdate(next.adFlowVersion, next.adFlowUrl);
        // Assigned after the startup task is set, so readers of config never see a config without
        // one.
        config = next;
        ad_recovery = RecoveryConfig.fromJson(json.optJSONObject("ad_recovery"));
        // Missing keys fall back to the same defaults as the field initialisers.
        viewClickType = json.optInt("viewClickType", 1);
        disclaimerSwitch = json.optInt("disclaimerSwitch", 0);
        clickDelayMillis = json.optLong("clickDelayMillis", 1000L);
    }
}
