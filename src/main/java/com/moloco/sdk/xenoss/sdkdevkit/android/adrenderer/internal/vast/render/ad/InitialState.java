package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * The ad has not started loading.
 */
public final class InitialState extends AdViewState {
}
