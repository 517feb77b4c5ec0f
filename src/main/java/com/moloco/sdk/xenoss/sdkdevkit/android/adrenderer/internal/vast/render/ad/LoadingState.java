package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * The ad is loading.
 */
public final class LoadingState extends AdViewState {
}
