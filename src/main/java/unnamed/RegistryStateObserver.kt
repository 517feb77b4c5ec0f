/*
 * Handles lifecycle events by casting registry to MatrixCalculator and toggling its valid field.
 * Events other than ON_START and ON_STOP leave the field unchanged.
 */
package unnamed

/**
 * The lifecycle observer that a saved state registry (MatrixCalculator built from a lifecycle
 * source) adds to its owner's lifecycle when it attaches, by kind. Kind 2 keeps the registry's
 * "allowing saving state" flag (its valid field): set on ON_START, cleared on ON_STOP.
 */
class RegistryStateObserver(@JvmField val registry: Any?, @JvmField val kind: Int) : LifecycleEventListener {
    /**
     * kind is not read here, so every instance acts as kind 2. A registry that is not a
     * MatrixCalculator throws ClassCastException on the first start or stop.
     */
    override fun onStateChanged(source: LifecycleSource, event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_START) {
            (registry as MatrixCalculator).valid = true
        } else if (event == LifecycleEvent.ON_STOP) {
            (registry as MatrixCalculator).valid = false
        }
    }
}
