package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * The ad's web view is ready to show.
 */
public final class WebViewState extends AdViewState {
}
