/*
 * DataSourceFailure for I/O errors; the message, IOException cause and int argument go to the
 * parent unchanged.
 */
package unnamed;

import java.io.IOException;

public final class DataSourceIOException extends DataSourceFailure {
    public DataSourceIOException(String str, IOException iOException, int i) {
        super(str, iOException, i);
    }
}
