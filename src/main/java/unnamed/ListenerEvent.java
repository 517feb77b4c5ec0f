/*
 * Listeners arrive as Object, so each implementation casts them to the listener type it expects.
 */
package unnamed;

/**
 * One event that a listener set hands to each of its listeners.
 */
public interface ListenerEvent {
    void invoke(Object listener);
}
