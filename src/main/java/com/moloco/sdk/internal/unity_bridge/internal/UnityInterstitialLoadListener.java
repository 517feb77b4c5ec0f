/*
 * Relays load results for one interstitial ad unit to a Unity load callback through an Android
 * Handler. On success it records the InterstitialAd in the bridge's loadedInterstitialAds under
 * the ad unit id and then posts the callback. On failure it posts the error and records nothing.
 * The callback runs on the Handler's looper thread, not on the thread that reported the result.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public final class UnityInterstitialLoadListener implements AdLoad.Listener {
    public final String adUnitId;
    /**
     * Holds the InterstitialAd that onAdLoadSuccess stores; it is not an id.
     */
    public final InterstitialAd adUnitIdSet;
    public final UnityBridge bridge;
    public final MolocoUnityLoadCallback callback;
    public final Handler handler;

    public UnityInterstitialLoadListener(
            UnityBridge bridge,
            String adUnitId,
            InterstitialAd interstitialAd,
            Handler handler,
            MolocoUnityLoadCallback callback) {
        this.bridge = bridge;
        this.adUnitId = adUnitId;
        this.adUnitIdSet = interstitialAd;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError molocoAdError) {
        // Posts a runnable built from the callback, the ad unit id, the error and tag 4.
        this.handler.post(new com.facebook.login.a(callback, this.adUnitId, molocoAdError, 4));
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd molocoAd) {
        // Storing before posting means the ad is already in the bridge by the time the Unity
        // callback runs.
        this.bridge.loadedInterstitialAds.put(this.adUnitId, this.adUnitIdSet);
        // Carries the callback, the ad unit id and tag 1.
        this.handler.post(new UnityLoadCallbackRunnable(
                this.callback,
                this.adUnitId,
                1));
    }
}
