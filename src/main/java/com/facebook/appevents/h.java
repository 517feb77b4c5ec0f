package com.facebook.appevents;

import com.moloco.sdk.internal.ortb.model.d0;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c;
import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.madsandroidsdk.utils.MediationUtils;

import unnamed.BoxAlignment;
import unnamed.ComposableBlock;
import unnamed.ComposableLambdas;
import unnamed.Insets;
import unnamed.ModifierRoot;
import unnamed.UiComposer;

/**
 * Names the classes of the ads SDK's mediation adapters.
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
        ComposableBlock.Body body = args -> {
            for (Object arg : args) {
                if (arg instanceof UiComposer) {
                    ((UiComposer) arg).leaf(ModifierRoot.empty.with("adButton", kind, alignment, padding, background, tint, disabledTint, icon, clickArea));
                }
            }
            return kotlin.Unit.INSTANCE;
        };
        return ComposableLambdas.rememberLambda(composer, kind.ordinal(), body);
    }

    /**
     * The manager class of a mediation's adapter, in its own package under the mediations package:
     * AdMob gives com.velsavio.madsandroidsdk.mediations.admob.AdMobMediationManager.
     */
    public static String j(Mediation mediation) {
        String name = mediation.name();
        return MediationUtils.MEDIATION_PACKAGE_NAME + "." + name.toLowerCase(java.util.Locale.ROOT) + "." + name + "MediationManager";
    }

    /**
     * Composes an ad screen's own content (a composable taking the composer and its changed flags)
     * in a box with the modifier; the two middle arguments are the box's alignment and its minimum
     * size rule (null: Compose's defaults).
     */
    public static void p(kotlin.jvm.functions.Function2 content, BoxAlignment alignment, Boolean propagateMinConstraints,
            unnamed.UiModifier modifier, UiComposer composer, int changed) {
        unnamed.LayoutBoxes.box(modifier, alignment, propagateMinConstraints, new ComposableBlock(-1880720211, content), composer, changed, 0);
    }
}
