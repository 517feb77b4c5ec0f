/*
 * Callback interface that receives a StateEvent through onStateChanged.
 */
package unnamed;

public interface StateObserver {
    void onStateChanged(StateEvent event);
}
