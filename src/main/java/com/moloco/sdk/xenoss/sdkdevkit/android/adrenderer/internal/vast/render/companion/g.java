package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

/**
 * The renderer of a VAST ad's companion (the card shown beside or after the video).
 */
public final class g {
    /**
     * The size the companion's view was last laid out at, in density-independent pixels (width,
     * then height); null until it is laid out.
     */
    public com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g j;
}
