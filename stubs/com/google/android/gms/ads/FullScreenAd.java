// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

/**
 * What the loaded full-screen ads (interstitial, rewarded, rewarded interstitial, app open) share:
 * their ad unit, the callbacks their adapter reports to and the adapter's show.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ContentCallbacks callbacks;
    private final Consumer<Context> show;

    protected FullScreenAd(String adUnitId, ContentCallbacks callbacks, Consumer<Context> show) {
        this.adUnitId = adUnitId;
        this.callbacks = callbacks;
        this.show = show;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return callbacks.responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        callbacks.fullScreen = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callbacks.fullScreen;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        callbacks.paid = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return callbacks.paid;
    }

    protected void present(Activity activity, OnUserEarnedRewardListener reward) {
        callbacks.reward = reward;
        show.accept(activity);
    }
}
