/*
 * Templates for the SDK's log lines, covering mediation startup and each ad's show, hide, failure,
 * collapse, expand and reward; callers pick an entry by the event they log.
 */
package com.velsavio.madsandroidsdk.config

/**
 * The SDK's fixed log lines; each %s takes one of the values the caller passes, in order.
 */
enum class LogMessages(val message: String) {
    START_WITH_SEGMENT_NAME("MAds SDK - LiveOps - Config - Starting with Config Segment: %s"),
    ISINITIALIZING("MAds SDK - %s - Mediation is already initializing"),
    ONMEDIATIONINITIALIZED("MAds SDK - %s - Mediation initialized"),
    STARTMEDIATION("MAds SDK - %s - Starting Mediation - Version: %s"),
    ONMEDIATIONFAILEDTOINITIALIZE("MAds SDK - %s - Mediation failed to initialize - Error: %s"),
    /**
     * The ad entries open with a bare %s before their labelled fields, while the mediation entries
     * put theirs after the SDK prefix.
     */
    SHOWAD("%s - Showing - AdUnitType: %s - AdUnit: %s - Network: %s"),
    ONADSHOWN("%s - Shown - AdUnitType: %s - AdUnit: %s - RequestId: %s - Network: %s - EntryPoint: %s"),
    ONADHIDDEN("%s - Hidden - AdUnitType: %s - AdUnit: %s - Network: %s - EntryPoint: %s"),
    ONADSHOWFAILED("%s - Show Failed - AdUnitType: %s - AdUnit: %s - RequestId: %s - Network: %s - Error: %s - EntryPoint: %s"),
    ONADCOLLAPSED("%s - Collapsed - AdUnit: %s - Network: %s - EntryPoint: %s"),
    ONADEXPANDED("%s - Expanded - AdUnit: %s - Network: %s - EntryPoint: %s"),
    /**
     * Eight slots, two of them side by side after Reward.
     */
    ONADREWARDED("%s - Rewarded - AdUnitType: %s - AdUnit: %s - RequestId: %s - Network: %s - Reward: %s %s - EntryPoint: %s")
}
