/*
 * Carries one show event to the game's callback. run picks the callback method by kind and passes
 * only the ad's unit id, so the game never sees the revenue or the creative id.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;

/**
 * Tells the game's show callback about a shown ad on the handler's thread; kind picks the call:
 * hidden (0), clicked (1) or shown (2).
 */
public final class UnityAdEventRunnable implements Runnable {
    private final MolocoUnityShowCallback callback;
    private final MolocoAd ad;
    private final int kind;

    public UnityAdEventRunnable(MolocoUnityShowCallback callback, MolocoAd ad, int kind) {
        this.callback = callback;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                callback.onAdHidden(ad.getAdUnitId());
                return;
            case 1:
                callback.onAdClicked(ad.getAdUnitId());
                return;
            case 2:
                callback.onAdShowSuccess(ad.getAdUnitId());
                return;
            default:
                // Any kind outside 0 to 2 throws only when run, on whichever thread runs it, not
                // at construction; onAdShowFailed is never called from here.
                throw new IllegalStateException("no call for kind " + kind);
        }
    }
}
