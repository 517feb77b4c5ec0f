package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

/**
 * A parsed VAST ad, as its video renderer is given it.
 */
public final class VastModel {
}
