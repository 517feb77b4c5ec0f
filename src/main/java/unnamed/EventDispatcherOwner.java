/*
 * Keeps one listener, fixed at construction and held as a plain Object.
 */
package unnamed;

/**
 * Owns the listener that its posted events (code and payload) are handed to.
 */
public final class EventDispatcherOwner {
    public final Object listener;

    public EventDispatcherOwner(Object listener) {
        this.listener = listener;
    }
}
