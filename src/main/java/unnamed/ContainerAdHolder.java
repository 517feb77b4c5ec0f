/*
 * Pairs one banner's lifecycle listener with its container state in a single object; both
 * references are fixed at construction and taken without null checks.
 */
package unnamed;

/**
 * A banner's listener with its view state.
 */
public class ContainerAdHolder {
    public final AdLifecycleListener listener;
    public final AdContainerState state;

    public ContainerAdHolder(AdLifecycleListener listener, AdContainerState state) {
        this.listener = listener;
        this.state = state;
    }
}
