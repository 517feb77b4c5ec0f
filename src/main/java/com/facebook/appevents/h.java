/*
 * Gathers static entry points that build ad UI pieces and run small platform tasks, mostly by
 * forwarding to AppEventsUtils or to the composer. The composable methods either record one node
 * on the composer with leaf, or wrap a body that the composer remembers. The helper g performs a
 * blocking HTTP post and turns I/O failure into false. No state is kept between calls.
 */
package com.facebook.appevents;

import com.moloco.sdk.internal.ortb.model.d0;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c;
import com.velsavio.madsandroidsdk.mediation.Mediation;

import unnamed.BoxAlignment;
import unnamed.ComposableBlock;
import unnamed.ComposableLambdas;
import unnamed.Insets;
import unnamed.ModifierRoot;
import unnamed.UiComposer;

/**
 * The app-events helpers that the ads SDK and the ad views call by short name: the ad button (a),
 * the mediation manager's class name (j), the end card container (p), the ad web view with controls
 * (o), the blocking post (g) and whether the current access token is active (x).
 */
public final class h {
    private h() {
    }

    /**
     * The ad button of the given kind (a close button, say) as a composable block: wherever it is
     * composed it adds one node with its place, padding, colours, icon, kind and tap area. The
     * tint shows while the button is enabled, the disabled tint otherwise.
     */
    public static ComposableBlock a(BoxAlignment alignment, Insets padding, long background, long tint, long disabledTint,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t icon, c kind, d0 clickArea, UiComposer composer) {
        // The body does not expect the composer at a fixed position: it scans every argument for a
        // UiComposer and ignores the rest, and it adds one node per composer found.
        ComposableBlock.Body body = args -> {
            for (Object arg : args) {
                if (arg instanceof UiComposer) {
                    ((UiComposer) arg).leaf(ModifierRoot.empty.with("adButton", kind, alignment, padding, background, tint, disabledTint, icon, clickArea));
                }
            }
            // The body has to return a value, so it returns Unit; the node is its only effect.
            return kotlin.Unit.INSTANCE;
        };
        // The kind's ordinal is the key, so buttons of different kinds pass distinct keys while
        // two buttons of the same kind pass the same key.
        return ComposableLambdas.rememberLambda(composer, kind.ordinal(), body);
    }

    /**
     * The manager class of a mediation's adapter, in its own package under the mediations package:
     * AdMob gives com.velsavio.madsandroidsdk.mediations.admob.AdMobMediationManager.
     */
    public static String j(Mediation mediation) {
        return AppEventsUtils.mediationManagerClassName(mediation);
    }

    /**
     * The end card's (DEC's) container: once composed it starts the end card's display (its
     * tracking and DisplayStarted: MultiCaseCoroutine, case 19) in the composer's effect scope, and
     * adds one node with the modifier that keeps the end card and the container's click action. A
     * privacy icon is not drawn here (the one caller passes none).
     */
    public static void p(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b decViewModel,
            kotlin.jvm.functions.Function0 onContainerClick, kotlin.jvm.functions.Function6 privacyIconContent,
            unnamed.UiModifier modifier, UiComposer composer, int changed) {
        // The effect is keyed on the constant Unit, so its key never changes between compositions.
        // The coroutine carries the view model and case 19.
        unnamed.Effects.launched(composer, kotlin.Unit.INSTANCE, new unnamed.MultiCaseCoroutine(decViewModel, null, 19));
        // The node is added after the effect is scheduled, under the decContainer name, with the
        // view model and the click action.
        composer.leaf(modifier.with("decContainer", decViewModel, onContainerClick));
    }

    /**
     * The ad's web view with its controls (AppEventsUtils.adWebViewWithControls) as the full-screen
     * ad views call it: their modifier is a layout modifier (kept as the chain's one element) or none
     * (the empty modifier).
     */
    public static void o(android.webkit.WebView webView, int skipDelay, unnamed.Transformer toggleState,
            kotlin.jvm.functions.Function1 onButtonRendered, kotlin.jvm.functions.Function0 onClose,
            kotlin.jvm.functions.Function0 onToggle, unnamed.LayoutModifier modifier, long backgroundColor,
            kotlin.jvm.functions.Function11 controlsContent, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams rendererOptions,
            float privacyIconPadding, boolean controlsEnabled, kotlinx.coroutines.flow.Flow eventsFlow,
            unnamed.ComposerHandle composer, int changed) {
        // A null modifier maps to the empty chain. Otherwise a fresh chain is built from empty
        // with the layout modifier as its only element, so nothing from an earlier chain carries
        // over.
        unnamed.UiModifier chain = modifier == null ? ModifierRoot.empty : ModifierRoot.empty.with("layout", modifier);
        // Every other argument passes through unchanged and in the same order; only the modifier
        // is rewritten.
        AppEventsUtils.adWebViewWithControls(webView, skipDelay, toggleState, onButtonRendered, onClose, onToggle, chain,
                backgroundColor, controlsContent, rendererOptions, privacyIconPadding, controlsEnabled, eventsFlow, composer, changed);
    }

    /**
     * Posts body to url through the client and tells whether the server took it (a 2xx status).
     * The send blocks, so the caller's continuation is not needed; an I/O error counts as not
     * taken.
     */
    public static boolean g(com.moloco.sdk.internal.http.HttpClient httpClient, String url, byte[] body,
            unnamed.RequestOptions options, kotlin.coroutines.Continuation<?> completion) {
        // Only IOException is caught, so any runtime exception from the client still reaches the
        // caller.
        try {
            return httpClient.post(url, body);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Whether there is a current access token that has not expired. */
    public static boolean x() {
        // The check itself lives in AppEventsUtils; this only forwards its answer.
        return AppEventsUtils.isCurrentAccessTokenActive();
    }
}
