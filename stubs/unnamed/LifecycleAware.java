// Stands in for Compose's RememberObserver (Compose is not served): remembered, forgotten, abandoned.
package unnamed;

/**
 * A value told when a holder takes it on (attach), lets it go (detach) or is torn down before it
 * ever took it on (destroy).
 */
public interface LifecycleAware {
    void onAttach();

    void onDetach();

    void onDestroy();
}
