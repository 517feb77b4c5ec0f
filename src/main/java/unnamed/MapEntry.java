/*
 * An immutable pair that follows the Map.Entry contract. equals accepts any Map.Entry, and
 * hashCode XORs the key and value hashes, counting null as 0. Because of this, a MapEntry and a
 * HashMap entry with equal contents compare equal and hash alike. setValue always throws, and
 * toString prints key=value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A read-only key and value pair; equal to any Map.Entry with equal key and value.
 */
public final class MapEntry implements Map.Entry, MappedMarker {
    public final Object key;
    public final Object value;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        // A null key matches only a null key, and a null value matches only a null value.
        return Objects.equals(key, entry.getKey()) && Objects.equals(value, entry.getValue());
    }

    @Override
    public int hashCode() {
        // Example: a key hashing to 6 and a value hashing to 3 give 6 ^ 3 = 5.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
