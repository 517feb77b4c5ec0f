/*
 * Callers read three independent values; no method depends on another being called first.
 */
package unnamed;

/**
 * Maps playback times to positions in a stream: its duration, its average bitrate and the time at
 * a byte position.
 */
public interface SeekMap {
    long getDurationUs();

    int getAverageBitrate();

    long getTimeUs(long position);
}
