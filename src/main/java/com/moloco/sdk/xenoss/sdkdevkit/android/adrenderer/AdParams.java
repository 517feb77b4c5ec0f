package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * The display parameters of one ad, which its views hand on unread to the content that shows it.
 */
public final class AdParams {
}
