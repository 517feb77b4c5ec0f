/*
 * An AdViewState variant that carries one value, content of type b, which is set once in the
 * constructor and never changes.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b;

/**
 * The screen shows the ad's end card (content, its DEC renderer) instead of the web view.
 */
public final class ContentState extends AdViewState {
    public final b content;

    public ContentState(b content) {
        this.content = content;
    }
}
