/*
 * The names match androidx Lifecycle.Event one to one, since LifecycleTracker converts between
 * them by name.
 */
package unnamed

/**
 * The events that move a lifecycle between the states of LifecycleState.
 */
enum class LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    companion object
}
