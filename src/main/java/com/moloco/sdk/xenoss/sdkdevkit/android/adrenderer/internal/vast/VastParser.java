package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

/**
 * Loads and reads VAST documents for the native ads' video assets (o.v).
 */
public interface VastParser {
}
