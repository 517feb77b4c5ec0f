package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlin.jvm.functions.Function2;
import unnamed.ComposerHandle;

/**
 * An ad renderer's composable under its short name: it composes the content that it is handed; a
 * restart lambda calls it again with the group's changed flags.
 */
public interface r {
    void b(Function2 content, ComposerHandle composer, int changed);
}
