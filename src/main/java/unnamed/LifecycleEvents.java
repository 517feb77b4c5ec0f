/*
 * This is a static helper with no instances. Callers must check the result for null before they
 * use it as an event. A null state makes the switch throw NullPointerException.
 */
package unnamed;

/**
 * Maps lifecycle states to the events that leave them.
 */
public final class LifecycleEvents {
    private LifecycleEvents() {
    }

    /**
     * The event that moves a lifecycle down out of state: ON_DESTROY from CREATED, ON_STOP from
     * STARTED, ON_PAUSE from RESUMED, and null from the others.
     */
    public static LifecycleEvent downFrom(LifecycleState state) {
        switch (state) {
            case CREATED:
                return LifecycleEvent.ON_DESTROY;
            case STARTED:
                return LifecycleEvent.ON_STOP;
            case RESUMED:
                return LifecycleEvent.ON_PAUSE;
            default:
                return null;
        }
    }
}
