/*
 * Ad lifecycle callbacks for the app: load success or failure, show success or failure, click and
 * close, with each failure carrying a ComponentError.
 */
package com.vallania.sdk.callbacks;

import com.vallania.sdk.flow.model.ComponentError;

/** What the app hears about one of its ads, on the main thread. */
public interface AdCallback {
    void onAdLoaded();

    void onAdLoadFailed(ComponentError error);

    void onAdShown();

    void onAdShowFailed(ComponentError error);

    void onAdClicked();

    void onAdClosed();
}
