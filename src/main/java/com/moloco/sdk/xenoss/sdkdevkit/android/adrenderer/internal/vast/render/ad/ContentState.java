package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import kotlin.jvm.functions.Function2;

/**
 * The screen shows content of its own (a composable taking the composer and its changed flags)
 * instead of the web view.
 */
public final class ContentState extends AdViewState {
    public final Function2 content;

    public ContentState(Function2 content) {
        this.content = content;
    }
}
