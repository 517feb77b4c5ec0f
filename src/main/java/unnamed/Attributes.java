/*
 * A HashMap of values by key. Only computeIfAbsent is synchronized, so find and put take no lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A request's (or a client's) attributes: values by key.
 */
public final class Attributes {
    public final Map<HttpAttributes, Object> values = new HashMap<>();

    /** The value under the key, or null when the request carries none. */
    public Object find(HttpAttributes key) {
        return values.get(key);
    }

    public void put(HttpAttributes key, Object value) {
        values.put(key, value);
    }

    /** The value under the key; when there is none, the one that create makes, kept from then on. */
    public synchronized Object computeIfAbsent(HttpAttributes key, Function0 create) {
        // create runs only when the key has no mapping. Following Map.computeIfAbsent, a null
        // result from create stores no mapping.
        return values.computeIfAbsent(key, k -> create.invoke());
    }
}
