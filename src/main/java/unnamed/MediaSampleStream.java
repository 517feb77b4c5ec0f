/*
 * An interface only; implementations decide how samples are buffered. readData's result code tells
 * whether formatHolder, buffer or neither was filled, so callers check it before using either.
 */
package unnamed;

/**
 * A stream of samples that a renderer reads: whether a sample is ready, reads into a buffer (-5 a
 * format was read into the holder, -4 a sample or the end of the stream was read, -3 nothing was
 * read), and skips ahead to a position.
 */
public interface MediaSampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(ValueHolder formatHolder, SampleBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
