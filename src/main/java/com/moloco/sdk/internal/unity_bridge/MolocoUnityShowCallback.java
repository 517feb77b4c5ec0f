/*
 * Show-time callbacks keyed by the ad unit id alone, unlike the publisher listener's MolocoAd;
 * only a show failure adds a message.
 */
package com.moloco.sdk.internal.unity_bridge;

/**
 * The game's scripts hand this in (a C# proxy) to hear what happens while an ad unit is shown.
 */
public interface MolocoUnityShowCallback {
    void onAdShowSuccess(String adUnitId);

    void onAdShowFailed(String adUnitId, String errorMessage);

    void onAdClicked(String adUnitId);

    void onAdHidden(String adUnitId);
}
