/*
 * Pairs a mutable idleTimeMs counter, public and starting at zero, with a final Controller that
 * holds the tracked component as a plain Object.
 */
package unnamed;

/**
 * Counts the idle time of the component that its controller holds.
 */
public final class IdleMonitor {
    public long idleTimeMs;
    public final Controller controller;

    public IdleMonitor(Controller controller) {
        this.controller = controller;
    }

    /** Holds the tracked component. */
    public static final class Controller {
        public final Object component;

        public Controller(Object component) {
            this.component = component;
        }
    }
}
