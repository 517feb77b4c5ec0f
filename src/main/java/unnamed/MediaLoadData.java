/*
 * An immutable record of one load, stored as passed. Nothing checks that startTimeMs is at most
 * endTimeMs, or that trackFormat is non-null.
 */
package unnamed;

/**
 * What a media load was for: its data and track types, the track's format, and the media times
 * (ms) that the loaded data spans.
 */
public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final Object trackFormat;
    public final long startTimeMs;
    public final long endTimeMs;

    public MediaLoadData(int dataType, int trackType, Object trackFormat, long startTimeMs, long endTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
