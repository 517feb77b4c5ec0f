/*
 * The final field is set once, so the wrapped value is never replaced.
 */
package unnamed;

/**
 * Wraps the value it is built around and keeps it.
 */
public final class SerializerWrapper {
    public final Object value;

    public SerializerWrapper(Object value) {
        this.value = value;
    }
}
