/*
 * Keeps headers in a LinkedHashMap, so iteration follows first insertion. A repeated name replaces
 * the value but keeps the header's original position.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request being built: the headers it will be sent with, in the order they were set; a
 * header set again keeps its last value.
 */
public final class RequestBuilder {
    public final Map<String, String> headers = new LinkedHashMap<>();

    public void header(String name, String value) {
        headers.put(name, value);
    }
}
