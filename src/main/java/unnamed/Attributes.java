package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request's attributes: values by their keys, safe to share between threads.
 */
public final class Attributes {
    public final Map<HttpAttributes, Object> values = new ConcurrentHashMap<>();
}
