package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

/**
 * A template renderer's error (short name f0): the ready checks read only whether one is present.
 */
public final class f0 {
}
