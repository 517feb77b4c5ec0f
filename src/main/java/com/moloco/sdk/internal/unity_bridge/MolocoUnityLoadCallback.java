/*
 * Load outcome callbacks keyed by ad unit id; a failure also carries an error message.
 */
package com.moloco.sdk.internal.unity_bridge;

/**
 * The game's scripts hand this in (a C# proxy) to hear how an ad unit's load ended.
 */
public interface MolocoUnityLoadCallback {
    void onAdLoadSuccess(String adUnitId);

    void onAdLoadFailed(String adUnitId, String errorMessage);
}
