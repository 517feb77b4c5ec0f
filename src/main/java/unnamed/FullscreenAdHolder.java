/*
 * Both fields are final, so a holder keeps the pair it was built with.
 */
package unnamed;

/**
 * A banner's listener with its view state.
 */
public class FullscreenAdHolder {
    public final AdLifecycleListener listener;
    public final AdViewState state;

    public FullscreenAdHolder(AdLifecycleListener listener, AdViewState state) {
        this.listener = listener;
        this.state = state;
    }
}
