/*
 * Forwards interstitial show events to a Unity show callback, posting each event to the given
 * Handler so the callback runs on that Handler's thread. Click, hide and show success all use
 * UnityAdEventRunnable with the ad and differ only in the integer tag. Show failure uses
 * TaggedRunnable with tag 12 and the error.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

import unnamed.TaggedRunnable;

public final class UnityInterstitialShowListener implements InterstitialAdShowListener {
    public final MolocoUnityShowCallback callback;
    public final Handler handler;

    public UnityInterstitialShowListener(Handler handler, MolocoUnityShowCallback molocoUnityShowCallback) {
        this.handler = handler;
        this.callback = molocoUnityShowCallback;
    }

    @Override
    public final void onAdClicked(MolocoAd molocoAd) {
        // Tag 1 for a click.
        handler.post(new UnityAdEventRunnable(callback, molocoAd, 1));
    }

    @Override
    public final void onAdHidden(MolocoAd molocoAd) {
        // Tag 0 for hidden.
        handler.post(new UnityAdEventRunnable(callback, molocoAd, 0));
    }

    @Override
    public final void onAdShowFailed(MolocoAdError molocoAdError) {
        // Carries the error rather than an ad.
        handler.post(new TaggedRunnable(12, callback, molocoAdError));
    }

    @Override
    public final void onAdShowSuccess(MolocoAd molocoAd) {
        // Tag 2 for show success.
        handler.post(new UnityAdEventRunnable(callback, molocoAd, 2));
    }
}
