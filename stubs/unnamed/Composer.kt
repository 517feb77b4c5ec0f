// Stands in for Compose's runtime Composer under the name that the native ad controls use: the plain composer
// (UiComposer), with Compose's startReplaceableGroup under its short name startGroup, its doCompose (a pass
// over the given content, none when none is given) under the name update, and its applier's current node; also
// the composer of MediaUtils' crossfade, with Compose's movable groups; skipping as Compose names it.
package unnamed

class Composer : UiComposer() {
    fun startGroup(key: Int) = startReplaceable(key)

    fun update(invalidations: Any?, content: Any?) {
        @Suppress("UNCHECKED_CAST")
        (content as? Function2<Any?, Any?, Any?>)?.invoke(this, 0)
    }

    fun current(): Any? = currentNode

    val skipping: Boolean get() = isSkipping()

    /**
     * This ignores dataKey, so groups are not matched by it as Compose's movable groups are.
     */
    fun startMovableGroup(key: Int, dataKey: Any?, kind: Int, data: Any?) = startReplaceable(key)
}
