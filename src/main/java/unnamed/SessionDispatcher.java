/*
 * A single method, so a lambda can implement it.
 */
package unnamed;

/**
 * Dispatches a session event with its key and value.
 */
public interface SessionDispatcher {
    void dispatch(Object key, Object value, SessionEvent event);
}
