/*
 * Composes its content without applying any theme values; darkTheme is not read.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import kotlin.jvm.functions.Function2;

import unnamed.ComposeHelpers;
import unnamed.UiComposer;

/**
 * The ads' theme: composes its content inside it (dark or light; the theme's values are read by
 * nothing here).
 */
public final class AdTheme {
    private AdTheme() {
    }

    /**
     * The warning is suppressed because content is a raw Function2 handed straight to
     * renderContent.
     */
    @SuppressWarnings("unchecked")
    public static void apply(boolean darkTheme, Function2 content, UiComposer composer, int changed) {
        ComposeHelpers.renderContent(content, composer, (changed >> 3) & 14);
    }
}
