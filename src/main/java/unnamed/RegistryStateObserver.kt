package unnamed

/**
 * The lifecycle observer that a saved state registry (MatrixCalculator built from a lifecycle
 * source) adds to its owner's lifecycle when it attaches, by kind. Nothing names which events
 * kind 2 acts on or what it changes, so it takes each event and does nothing with it.
 */
class RegistryStateObserver(@JvmField val registry: Any?, @JvmField val kind: Int) : LifecycleEventListener {
    override fun onStateChanged(source: LifecycleSource, event: LifecycleEvent) {}
}
