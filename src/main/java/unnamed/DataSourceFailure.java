/*
 * Keeps the underlying cause along with reason, an int fixed at construction that a catcher can
 * inspect.
 */
package unnamed;

import java.io.IOException;

/**
 * An I/O failure of a data source, with an int code saying why it failed.
 */
public class DataSourceFailure extends IOException {
    public final int reason;

    public DataSourceFailure(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
