/*
 * Shared starting Progress with zero bytes downloaded out of zero total.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * Default stream values.
 */
public abstract class StreamDefaults {
    public static final Progress initialProgress = new Progress(0L, 0L);
}
