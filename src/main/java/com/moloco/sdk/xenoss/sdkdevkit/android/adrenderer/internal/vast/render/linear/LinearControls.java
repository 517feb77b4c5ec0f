/*
 * Owns one ButtonTracker per linear renderer, created with the controls and never replaced.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonTracker;

/**
 * The controls of a linear (video) ad: the tracker of the buttons it draws.
 */
public final class LinearControls {
    public final ButtonTracker j = new ButtonTracker();
}
