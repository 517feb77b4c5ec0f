package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

/**
 * The renderer of a VAST ad's linear part (the video).
 */
public final class g {
    /** Its controls, with the buttons drawn over the video. */
    public final LinearControls y = new LinearControls();
}
