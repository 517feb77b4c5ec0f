// Stands in for the lifecycle library's LocalLifecycleOwner: the composition local of the lifecycle
// owner, whose default (LazyValueFactory kind 19) fails, since a composition must provide one.
package unnamed

object LifecycleLocals {
    @JvmField
    val owner = LocalValueHolder(LazyValueFactory(19))
}
