/*
 * Names each stored preference with its default; all of them share one preferences file.
 */
package com.vallania.sdk.base.common.prefs;

/** The SDK's stored preferences. */
public final class PrefsKeys {
    public static final PrefsEntry identifierEntry = new PrefsEntry("identifier", "");
    /**
     * The default is Boolean.FALSE, so a read before any write still casts to Boolean.
     */
    public static final PrefsEntry flagEntry = new PrefsEntry("flag", Boolean.FALSE);
    public static final PrefsEntry tokenEntry = new PrefsEntry("token", "");
    public static final PrefsEntry userAgentEntry = new PrefsEntry("user_agent", "");
    /** The version of the ad-flow config file last downloaded. */
    public static final PrefsEntry adFlowConfigPref = new PrefsEntry("ad_flow_config", "");

    /** Ad requests since the last filled one, and the time of the last request. */
    public static final PrefsEntry CAMPAIGN_COUNT = new PrefsEntry("campaign_count", 0);
    /**
     * 0L rather than 0, so an unset read gives a Long, the same type putLong stores.
     */
    public static final PrefsEntry LAST_REQUEST_TIME = new PrefsEntry("last_request_time", 0L);

    private PrefsKeys() {
    }
}
