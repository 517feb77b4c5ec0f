package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * The state of a media file's download, as a {@link MediaStream} holds it and hands it to its
 * collectors.
 */
public interface StreamState {
}
