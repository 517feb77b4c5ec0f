package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * A state that the download reports to its {@link MediaStream} (more bytes, or the file complete).
 */
public interface StreamUpdate extends StreamState {
}
