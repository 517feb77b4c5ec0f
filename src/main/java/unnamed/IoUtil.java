/*
 * Keeps a shared empty byte array and drains a Source into a scratch buffer, stopping at end of
 * input, on a failure, or once a time limit passes.
 */
package unnamed;

/**
 * Shared values of the I/O code.
 */
public final class IoUtil {
    public static final byte[] emptyBytes = new byte[0];

    private IoUtil() {
    }

    /**
     * Reads the source to its end, dropping what it gives, within timeoutMillis: false when the time
     * runs out or a read fails first.
     */
    public static boolean discard(Source source, int timeoutMillis) {
        // Multiplying by a long keeps large timeouts from overflowing int.
        long deadline = System.nanoTime() + timeoutMillis * 1_000_000L;
        SegmentBuffer skipped = new SegmentBuffer();
        try {
            while (source.read(skipped, BufferSegment.SIZE) != -1) {
                skipped.skip(skipped.size);
                // Comparing the difference with zero stays correct even if nanoTime wraps around.
                if (System.nanoTime() - deadline > 0) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
