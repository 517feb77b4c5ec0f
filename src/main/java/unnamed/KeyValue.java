/*
 * An immutable key and value pair; either may be null, and equality is by identity.
 */
package unnamed;

/**
 * One entry built from a map entry: its key and its value.
 */
public final class KeyValue {
    public final Object key;
    public final Object value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
