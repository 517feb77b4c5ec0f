package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

/**
 * Defines requested orientation for template ad display.
 */
public enum Orientation {
    /**
     * Uses portrait orientation.
     */
    Portrait,
    /**
     * Uses landscape orientation.
     */
    Landscape,
    /**
     * Uses no explicit orientation override.
     */
    None;

    private Orientation() {
    }
}
