/*
 * Renders one ad view state inside a Compose composition. Initial, loading and null states produce
 * empty groups, a content state draws its content, and a WebView state hosts an Android view. That
 * view is built by a remembered AdViewFactory which is recreated only when one of the eight
 * captured inputs changes. Every branch opens and closes its own replace group, so switching
 * between states replaces the slot content instead of reusing it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ContentState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.InitialState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.LoadingState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.AndroidViews;
import unnamed.Assertions2;
import unnamed.ComposerHandle;
import unnamed.SlotMarkers;

public final class AdStateContent implements Function3 {
    public final Function10 contentFactory;

    public final Function1 callback;

    public final Function0 onHide;

    public final MutableStateFlow visibilityFlow;

    public final AdParams adParams;

    public final Function0 onShow;

    public final WebView webView;

    public final int adId;

    public AdStateContent(Function10 contentFactory, WebView webView, int adId, MutableStateFlow visibilityFlow, Function1 callback, AdParams adParams, Function0 onShow, Function0 onHide) {
        this.contentFactory = contentFactory;
        this.webView = webView;
        this.adId = adId;
        this.visibilityFlow = visibilityFlow;
        this.callback = callback;
        this.adParams = adParams;
        this.onShow = onShow;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        AdViewState state = (AdViewState) object;
        ComposerHandle composer = (ComposerHandle) object2;
        // flags carries the caller's change bits for the state argument.
        int flags = ((Number) object3).intValue();
        // Skips recomposition when the state is unchanged and the composer allows skipping
        if ((((flags & 6) == 0 ? flags | (composer.changedInstance(state) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Initial and loading states draw nothing but still open and close a group so the slot
            // structure stays consistent.
            if (state instanceof InitialState) {
                composer.startReplaceGroup(1827067735);
                composer.end(false);
            } else {
                if (state instanceof LoadingState) {
                    composer.startReplaceGroup(1827130231);
                    composer.end(false);
                } else {
                    if (state instanceof ContentState) {
                        composer.startReplaceGroup(-1880720211);
                        // Only the content field of ContentState is passed on; the trailing
                        // integer is the change mask for that call.
                        com.facebook.appevents.h.p(((ContentState) state).content, null, null, androidx.compose.foundation.layout.c.b, composer, 3504);
                        composer.end(false);
                    } else {
                        if (state instanceof WebViewState) {
                            composer.startReplaceGroup(-1880710707);
                            // The inner group scopes the remembered factory, so it is stored under
                            // its own slot independent of the outer WebView-state group.
                            composer.startReplaceGroup(-1880709272);
                            // The non-short-circuit | evaluates every changed check, so the
                            // composer records all eight inputs on each pass.
                            boolean changed = composer.changedInstance(contentFactory) | composer.changed(webView) | composer.changedInt(adId) | composer.changed(visibilityFlow) | composer.changedInstance(callback) | composer.changedInstance(onShow) | composer.changedInstance(onHide) | composer.changed(adParams);
                            Object remembered = composer.rememberedValue();
                            // The factory is rebuilt on the first composition (empty slot) or when
                            // any captured input differs; otherwise the stored instance is reused.
                            if (changed || remembered == SlotMarkers.EMPTY) {
                                // This argument order, with adParams before onShow, selects the
                                // AdViewFactory constructor that sets mode 1, which builds the
                                // fullscreen variant.
                                AdViewFactory factory = new AdViewFactory(contentFactory, webView, adId, visibilityFlow, callback, adParams, onShow, onHide);
                                composer.updateRememberedValue(factory);
                                remembered = factory;
                            }
                            composer.end(false);
                            // The remembered factory is passed as the view-creation function, so
                            // the Android view is created from it.
                            AndroidViews.androidView((Function1) remembered, null, null, composer, 0, 6);
                            composer.end(false);
                        } else {
                            // Any other non-null AdViewState subtype ends the group and reaches
                            // the unreachable assertion, returning null instead of Unit.
                            if (state != null) {
                                composer.startReplaceGroup(-1880725732);
                                composer.end(false);
                                Assertions2.unreachable();
                                return null;
                            } else {
                                composer.startReplaceGroup(1828380771);
                                composer.end(false);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
