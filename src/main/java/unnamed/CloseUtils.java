package unnamed;

import java.io.Closeable;

/**
 * Closing resources after use.
 */
public final class CloseUtils {
    private CloseUtils() {}

    /**
     * Closes the resource. With a cause, a failure to close is added to the cause as suppressed
     * and the cause stays the one to throw; without one, the close failure is thrown.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
