package unnamed;

/**
 * Holds a stream source, a time adjuster and a 64-byte scratch buffer, with flags for the read
 * and release state.
 */
public final class BufferedStreamState {
    public final StreamSource source;
    public final TimeAdjuster tracker;
    public final BitReader buffer = new BitReader(new byte[64], 64, 2, (byte) 0);
    public long position;
    public boolean ended;
    public boolean loading;
    public boolean released;
    public BufferedStreamState(StreamSource source, TimeAdjuster tracker) {
        this.source = source;
        this.tracker = tracker;
    }
}
