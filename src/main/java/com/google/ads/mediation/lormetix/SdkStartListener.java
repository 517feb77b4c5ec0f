/*
 * Relays the LormeTix SDK's start result to AdMob's initialization callback. On failure it also
 * clears the adapter's shared initialized flag so a later initialize call can retry.
 */
package com.google.ads.mediation.lormetix;

import android.util.Log;

import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.managers.OnStartListener;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class SdkStartListener implements OnStartListener {
    public final InitializationCompleteCallback callback;

    public SdkStartListener(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStartComplete() {
        Log.d(LormeTixCustomEvent.TAG, "LormeTix SDK initialized successfully.");
        this.callback.onInitializationSucceeded();
    }

    @Override
    public final void onStartFailed(LormeTixAdError lormeTixAdError) {
        Log.e(LormeTixCustomEvent.TAG, "LormeTix SDK initialization failed: " + lormeTixAdError.getErrorMsg());
        // The flag is cleared before failure is reported, so a retry started from the failure
        // callback can claim it.
        LormeTixCustomEvent.getInitialized().set(false);
        this.callback.onInitializationFailed(lormeTixAdError.getErrorMsg());
    }
}
