/*
 * Holds, fixed from construction, the lifecycle listener for an app-open ad's full-screen events.
 */
package unnamed;

/**
 * The handler of an app-open ad: its full-screen events reach the listener.
 */
public class AppOpenAdHandler {
    public final AdLifecycleListener listener;

    public AppOpenAdHandler(AdLifecycleListener listener) {
        this.listener = listener;
    }
}
