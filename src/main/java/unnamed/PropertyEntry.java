/*
 * Immutable holder of a property's name, value and fallback; readers show the fallback while the
 * value is null, and both may be any object.
 */
package unnamed;

/**
 * One named property: its value and the fallback shown in its place while the value is null.
 */
public final class PropertyEntry {
    public final String name;
    public final Object value;
    public final Object fallback;

    public PropertyEntry(String name, Object value, Object fallback) {
        this.name = name;
        this.value = value;
        this.fallback = fallback;
    }
}
