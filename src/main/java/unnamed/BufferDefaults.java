/*
 * Holds a shared empty array, which, having length zero, has no element that could be changed.
 */
package unnamed;

/** The data that a reader starts from or goes back to. */
public final class BufferDefaults {
    /** No bytes. */
    public static final byte[] INITIAL_DATA = MediaUtil.EMPTY_BYTES;

    private BufferDefaults() {
    }
}
