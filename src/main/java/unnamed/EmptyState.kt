/*
 * One shared empty object used in two roles: it reports no painter, and it is a coroutine context
 * element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The empty state under the one name that two fragments use: an image painter's load before
 * anything is loaded (no painter), and the context marker of a coroutine scope that was cancelled
 * before its context was built.
 */
class EmptyState : ValueWrapper(), CoroutineContext.Element {
    override fun getPainter(): Painter? = null

    override val key: CoroutineContext.Key<*>
        get() = Key

    /**
     * The companion object is both the context key and the holder of the shared instance.
     */
    companion object Key : CoroutineContext.Key<EmptyState> {
        @JvmField
        val INSTANCE = EmptyState()
    }
}
