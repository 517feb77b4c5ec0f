package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's attributes: values by key.
 */
public final class Attributes {
    public final Map<HttpAttributes, Object> values = new HashMap<>();

    /** The value under the key, or null when the request carries none. */
    public Object find(HttpAttributes key) {
        return values.get(key);
    }
}
