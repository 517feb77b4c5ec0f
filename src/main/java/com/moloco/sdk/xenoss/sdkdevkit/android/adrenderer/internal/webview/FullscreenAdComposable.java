/*
 * Composable body for the fullscreen web ad, in two modes sharing one set of captured fields. Mode
 * 1 is the entry point: it applies the ad theme and puts a remembered mode 0 copy of itself
 * inside. Mode 0 remembers a WebViewEventSource, a callback flow of that web view's events, and a
 * state object seeded from visibilityFlow. It launches an effect built from that state and flow,
 * asks contentFactory for the inner content, and passes everything to the shared fullscreen ad
 * composable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.internal.publisher.PublisherFlows;
import com.moloco.sdk.internal.publisher.SuspendBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewEventSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ComposableLambdas;
import unnamed.ComposerHandle;
import unnamed.ContinuationWrapper;
import unnamed.Dimension;
import unnamed.Effects;
import unnamed.EmptySlot;
import unnamed.Lazy;
import unnamed.SlotMarkers;
import unnamed.Transformer;

public final class FullscreenAdComposable implements Function2 {
    /**
     * timeout is forwarded unchanged to the inner ad composable.
     */
    public final long timeout;

    public final Function0 onDismiss;

    public final Function1 onEvent;

    public final Dimension radius;

    public final WebView webView;

    public final int adId;

    public final Function2 contentFactory;

    public final MutableStateFlow visibilityFlow;

    public final Function0 onRetry;

    public final AdParams adParams;

    public final boolean showClose;
    
    /**
     * 0 selects the inner body and any other value selects the themed wrapper.
     */
    public final int mode;

    public FullscreenAdComposable(WebView webView, MutableStateFlow visibilityFlow, int adId, Function1 onEvent, Function0 onDismiss, Function0 onRetry, long timeout, Function2 contentFactory, AdParams adParams, Dimension radius, boolean showClose, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.visibilityFlow = visibilityFlow;
        this.adId = adId;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.timeout = timeout;
        this.contentFactory = contentFactory;
        this.adParams = adParams;
        this.radius = radius;
        this.showClose = showClose;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (mode) {
            case 0: {
                ComposerHandle composer = (ComposerHandle) object;
                // Bit 1 clear with bit 2 set in the change mask means the parent's inputs are
                // unchanged, so with skipping allowed the whole body is skipped; for example, mask
                // 2 skips and mask 3 recomposes.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1335699884);
                    Object rememberedSource = composer.rememberedValue();
                    EmptySlot empty = SlotMarkers.EMPTY;
                    // The event source is created once per composition position and reused on
                    // recomposition, because this slot is never replaced.
                    if (rememberedSource == empty) {
                        Lazy lazy = com.moloco.sdk.service_locator.ServiceLocator.lazyInstance;
                        rememberedSource = new WebViewEventSource();
                        composer.updateRememberedValue(rememberedSource);
                    }
                    WebViewEventSource eventSource = (WebViewEventSource) rememberedSource;
                    composer.end(false);
                    composer.startReplaceGroup(1335704710);
                    WebView webView = this.webView;
                    boolean webViewChanged = composer.changedInstance(webView);
                    Object rememberedFlow = composer.rememberedValue();
                    // The flow is rebuilt only when a different WebView instance is captured, so
                    // its callback registration follows the current web view.
                    if (webViewChanged || rememberedFlow == empty) {
                        eventSource.getClass();
                        webView.getClass();
                        // callbackFlow is cold, so the ContinuationWrapper body runs per
                        // collector; the wrapped result is what the inner composable receives as
                        // messages.
                        rememberedFlow = PublisherFlows.wrapFlow(FlowKt.callbackFlow(new ContinuationWrapper(webView, eventSource, null, 27)));
                        composer.updateRememberedValue(rememberedFlow);
                    }
                    Flow flow = (Flow) rememberedFlow;
                    composer.end(false);
                    composer.startReplaceGroup(1335709359);
                    Object rememberedState = composer.rememberedValue();
                    MutableStateFlow visibilityFlow = this.visibilityFlow;
                    // The state is seeded from visibilityFlow's value only when its slot is empty;
                    // a later change of visibilityFlow does not reseed it, and the effect below
                    // has to keep it in sync.
                    if (rememberedState == empty) {
                        rememberedState = androidx.compose.runtime.d.g(visibilityFlow.getValue());
                        composer.updateRememberedValue(rememberedState);
                    }
                    Transformer state = (Transformer) rememberedState;
                    composer.end(false);
                    Unit key = Unit.INSTANCE;
                    composer.startReplaceGroup(1335713196);
                    boolean flowChanged = composer.changed(visibilityFlow);
                    Object rememberedEffect = composer.rememberedValue();
                    // A new effect block, holding the state and the current visibilityFlow, is
                    // remembered when visibilityFlow changes or on first composition.
                    if (flowChanged || rememberedEffect == empty) {
                        rememberedEffect = new SuspendBlock(state, visibilityFlow, null, 26);
                        composer.updateRememberedValue(rememberedEffect);
                    }
                    Function2 effect = (Function2) rememberedEffect;
                    composer.end(false);
                    // The key is the constant Unit.INSTANCE, so the key itself never changes
                    // between recompositions.
                    Effects.launchedEffect(composer, key, effect);
                    // contentFactory is a composable function called with this composer and a mask
                    // of 0; it must return a Function11, or the cast throws ClassCastException.
                    Function11 content = (Function11) contentFactory.invoke(composer, 0);
                    float radiusValue = radius.value;
                    // The null argument takes the place of the layout modifier that
                    // FullscreenAdContent passes as extra; 384 is the change mask for this call.
                    com.facebook.appevents.h.o(this.webView, adId, state, this.onEvent, onDismiss, onRetry, null, timeout, content, adParams, radiusValue, this.showClose,
                            flow, composer, 384);
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerHandle composer = (ComposerHandle) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The wrapper copies every field into a new mode 0 instance and remembers it
                    // under a fixed key, so the inner body keeps its slots across recompositions.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme.apply(false,
                            ComposableLambdas.rememberLambda(composer, -101529568, new FullscreenAdComposable(this.webView, this.visibilityFlow, adId, this.onEvent, onDismiss, onRetry, timeout, contentFactory, adParams, radius, this.showClose, 0)),
                            composer, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
