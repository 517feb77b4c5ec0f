/*
 * Function object that renders the fullscreen ad composable with a fixed set of captured
 * arguments. Unlike the mode 0 body of FullscreenAdComposable, it supplies its own extra modifier
 * and computes its change mask from a constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import unnamed.ChangedFlags;
import unnamed.ComposerHandle;
import unnamed.LayoutModifier;
import unnamed.Transformer;

public final class FullscreenAdContent implements Function2 {
    public final LayoutModifier extra;

    public final AdParams adParams;

    public final Flow messages;

    public final Transformer stateFlow;

    public final Function0 onDismiss;

    public final boolean showClose;

    public final Function1 onEvent;

    public final int adId;

    public final long timeout;

    public final Function0 onRetry;

    public final Function11 content;

    public final WebView webView;

    public final float radius;

    /**
     * defaultMask is accepted but never stored or read.
     */
    public FullscreenAdContent(WebView webView, int adId, Transformer state, Function1 onEvent, Function0 onDismiss, Function0 onRetry, LayoutModifier extra, long timeout, Function11 contentPart, AdParams adParams, float radius, boolean showCloseButton, Flow messages, int defaultMask) {
        this.webView = webView;
        this.adId = adId;
        this.stateFlow = state;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.extra = extra;
        this.timeout = timeout;
        this.content = contentPart;
        this.adParams = adParams;
        this.radius = radius;
        this.showClose = showCloseButton;
        this.messages = messages;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposerHandle composer = (ComposerHandle) object;
        ((Integer) object2).getClass();
        // The mask passed on is derived from the constant 385, so it does not depend on the
        // caller's flags.
        int flags = ChangedFlags.update(385);
        // The arguments follow the same order as the call in FullscreenAdComposable, with extra in
        // place of its null.
        com.facebook.appevents.h.o(webView, adId, stateFlow, onEvent, onDismiss, onRetry, extra, timeout, content, adParams, radius, showClose, messages, composer, flags);
        return Unit.INSTANCE;
    }
}
