package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * What a web-view ad's screen shows at a time: nothing yet (InitialState), the loading step
 * (LoadingState), the ad's end card (ContentState) or the ad's web view (WebViewState).
 */
public abstract class AdViewState {
}
