/*
 * Returns the event to store, which may be a different object from the one passed.
 */
package unnamed;

/** A transport backend that decorates an event before it is stored. */
public interface DecoratingBackend {
    EventRecord decorate(EventRecord event);
}
