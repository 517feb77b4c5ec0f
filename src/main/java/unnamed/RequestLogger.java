/*
 * Writes each message at debug level to Android's log, using name as the tag for every entry.
 */
package unnamed;

/**
 * A named log of the HTTP client's request handling.
 */
public final class RequestLogger {
    public final String name;

    public RequestLogger(String name) {
        this.name = name;
    }

    public void log(String message) {
        android.util.Log.d(name, message);
    }
}
