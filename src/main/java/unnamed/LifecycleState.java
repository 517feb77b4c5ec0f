/*
 * Lifecycle stages whose declaration order runs from DESTROYED to RESUMED.
 */
package unnamed;

// ----------------------
// Lifecycle helpers
// ----------------------
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;
}
