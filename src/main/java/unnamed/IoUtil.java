package unnamed;

/**
 * Shared values of the I/O code.
 */
public final class IoUtil {
    public static final byte[] emptyBytes = new byte[0];

    private IoUtil() {
    }
}
