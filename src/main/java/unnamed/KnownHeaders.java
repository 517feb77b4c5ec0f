package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * HTTP header names that the client knows.
 */
public final class KnownHeaders {
    /**
     * Ktor's HttpHeaders.UnsafeHeadersList: the headers that only the engine may set.
     */
    public static final List<String> NAMES = Arrays.asList("Content-Length", "Content-Type", "Transfer-Encoding", "Upgrade");

    private KnownHeaders() {
    }
}
