/*
 * Backed by a LinkedHashMap, so values iterate in first-insertion order, and set on an existing
 * key replaces the value in place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Config values by key, as they stand at one moment.
 */
public final class ConfigSnapshot {
    public final Map<Object, String> values = new LinkedHashMap<>();

    public void set(Object key, String value) {
        values.put(key, value);
    }
}
