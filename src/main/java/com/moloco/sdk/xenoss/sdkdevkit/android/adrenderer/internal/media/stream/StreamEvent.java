package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * An event of a running download: the file and how much of it has arrived.
 */
public interface StreamEvent {
}
