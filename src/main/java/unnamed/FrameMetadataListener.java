/*
 * The two times come in different units, presentation in microseconds and release in nanoseconds,
 * so they must be converted before being compared.
 */
package unnamed;

import android.media.MediaFormat;

/**
 * Told about each video frame just before it is rendered: its presentation time, release time,
 * format and the decoder's output format (null when the decoder gave none).
 */
public interface FrameMetadataListener {
    void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, DefaultMediaMetadata format, MediaFormat mediaFormat);
}
