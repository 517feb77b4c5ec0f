package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

/**
 * A state a {@link MediaStream} can start from: the file is still being downloaded.
 */
public interface StreamSource extends StreamUpdate {
}
