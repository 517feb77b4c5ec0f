package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

/**
 * A render error of an ad (short name g): the ready checks read only whether one is present.
 */
public final class g {
}
