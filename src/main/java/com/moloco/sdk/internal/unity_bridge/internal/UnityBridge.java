/*
 * Holds loaded interstitials in a concurrent map keyed by ad unit id, so a second put for the same
 * id replaces the first.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.publisher.InterstitialAd;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The game's side of the ads: the interstitials that finished loading, by ad unit id.
 */
public final class UnityBridge {
    public final ConcurrentHashMap<String, InterstitialAd> loadedInterstitialAds = new ConcurrentHashMap<>();
}
