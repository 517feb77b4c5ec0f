/*
 * Takes writes and drops them. Skipping byteCount bytes removes them from source just as a real
 * write would, so callers see their buffer drained. flush, close and timeout do nothing.
 */
package unnamed;

/**
 * A sink that drops every byte written to it: writes after a failure go here, so they neither
 * fail nor land anywhere.
 */
public final class DiscardingSink implements DataSink {
    @Override
    public void write(SegmentBuffer source, long byteCount) {
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public IoTimeout timeout() {
        return IoTimeout.NONE;
    }
}
