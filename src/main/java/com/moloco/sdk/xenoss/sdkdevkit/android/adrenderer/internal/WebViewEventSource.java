package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * The source of a full-screen web view ad's messages, which its message flow is made from
 * (ContinuationWrapper, kind 27). Nothing describes which messages a web view sends, so it sends
 * none.
 */
public final class WebViewEventSource {
}
