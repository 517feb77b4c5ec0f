/*
 * Being an IOException, it is caught by any IOException handler unless that code tests for this
 * type first.
 */
package unnamed;

import java.io.IOException;

/**
 * Thrown when stored data can't be read back because it is corrupted; a Resolver maps it to a
 * replacement value.
 */
public class CorruptionError extends IOException {
    public CorruptionError(String message, Throwable cause) {
        super(message, cause);
    }
}
