/*
 * A suspend lambda whose invoke dispatches on kind; only kind 19 does work here, and any other
 * kind completes at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * One suspend block class for several roles, selected by kind. Kind 4 holds a store's data migrations
 * and the continuation it resumes (its run is not written here). Kind 19 takes a ripple's state layer back to no alpha: it animates the layer's alpha to 0
 * with the spec it holds.
 */
class ContinuationRunner(@JvmField val migrations: List<*>?, @JvmField val completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    @JvmField
    var layer: LayerState? = null

    @JvmField
    var spec: AnimationSpec? = null

    /**
     * Delegating first leaves migrations null, and then layer and spec are set. Kind 19 must be
     * built this way, because invoke asserts that both are non-null and throws otherwise.
     */
    constructor(layer: LayerState, spec: AnimationSpec, completion: Any?, kind: Int) : this(null, completion, kind) {
        this.layer = layer
        this.spec = spec
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> ValueProvider.animate(layer!!.alpha, 0.0f, spec!!)
        }
    }
}
