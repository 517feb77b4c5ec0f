/*
 * Keeps the listener in a final field, set once at construction, for the handler's lifetime.
 */
package unnamed;

/**
 * The handler of a rewarded ad: its full-screen events reach the listener.
 */
public class RewardedAdHandler {
    public final AdLifecycleListener listener;

    public RewardedAdHandler(AdLifecycleListener listener) {
        this.listener = listener;
    }
}
