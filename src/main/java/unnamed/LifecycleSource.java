/*
 * A listener gets the source with each event and can reach its ComponentLifecycle through
 * getLifecycle.
 */
package unnamed;

/**
 * Something that has a lifecycle and sends its events.
 */
public interface LifecycleSource {
    ComponentLifecycle getLifecycle();
}
