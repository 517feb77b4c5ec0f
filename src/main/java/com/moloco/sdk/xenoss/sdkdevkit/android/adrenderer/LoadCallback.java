/*
 * Callback pair for content loading: success takes no data, and failure takes only the timeout
 * flag.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Hears how one load of an ad's content ended.
 */
public interface LoadCallback {
    void onLoadSuccess();

    /** The load failed or did not finish in time; timeout tells which. */
    void onLoadError(boolean timeout);
}
