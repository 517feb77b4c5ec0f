/*
 * An immutable pair; both fields are Object, so callers cast to the types they expect.
 */
package unnamed;

/**
 * The key and value that a session event is dispatched with.
 */
public final class SessionArgs {
    public final Object key;
    public final Object value;

    public SessionArgs(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
