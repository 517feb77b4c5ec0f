package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * The provider of an ad's loaded resources that its renderers are given.
 */
public class ResourceProvider {
}
