package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Loads an ad's content ahead of showing it.
 */
public interface AdLoader2 {
    /** Starts loading; the callback hears how it ended, or of the timeout. */
    void load(long timeoutMs, LoadCallback callback);

    /** Whether the content is loaded, as a state that observers can follow. */
    StateFlow isLoaded();
}
