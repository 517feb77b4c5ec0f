/*
 * Keeps entries in a LinkedHashMap, so iteration follows first insertion, and put on an existing
 * key replaces its value in place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A store of entries by key, read in one of three ways.
 */
public final class ProtoStore {
    public final Map<String, Object> entries = new LinkedHashMap<>();

    public void put(String key, Object value) {
        entries.put(key, value);
    }

    /** The entry under the key; throws when there is none. */
    public Object getEntry(String key) {
        // Testing containsKey rather than a null result means a key stored with a null value
        // returns null instead of throwing.
        if (!entries.containsKey(key)) {
            throw new NoSuchElementException("No entry for key " + key);
        }
        return entries.get(key);
    }

    /** The entry under the key, or null when there is none. */
    public Object findEntry(String key) {
        // Gives null both for a missing key and for a stored null; lookupEntry tells the two
        // apart.
        return entries.get(key);
    }

    /** Whether there is an entry under the key. */
    public Object lookupEntry(String key) {
        return entries.containsKey(key);
    }
}
