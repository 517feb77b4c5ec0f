/*
 * A checked exception with a fixed message and no cause, so callers must declare or catch it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/**
 * A media fetch ran out of time (before or after its request completed).
 */
public final class MediaFetchTimeoutException extends Exception {
    public MediaFetchTimeoutException() {
        super("Media fetch timed out");
    }
}
