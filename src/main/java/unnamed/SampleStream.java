/*
 * Each readData call fills at most one of its two holders, and its return code tells which.
 */
package unnamed;

/**
 * The samples of one track for a renderer. readData fills the format holder (and returns -5) or
 * the buffer (and returns -4), or returns -3 when nothing could be read; readFlags say how.
 */
public interface SampleStream {
    int readData(FormatHolder formatHolder, SampleBuffer buffer, int readFlags);
}
