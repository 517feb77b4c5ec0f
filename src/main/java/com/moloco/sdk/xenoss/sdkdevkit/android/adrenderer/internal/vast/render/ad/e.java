package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * A state of a VAST ad (short name e): d and the constant c.d are the states that the end check
 * looks for.
 */
public abstract class e {
}
