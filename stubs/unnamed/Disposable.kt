// Stands in for Compose's RecomposeScopeImpl as the slot table holds it: released when its group
// is removed.
package unnamed

interface Disposable {
    fun dispose()

    /** Marks all of it for recomposition; a scope alone has nothing more to mark. */
    fun invalidateAll() {}

    /** Notes a write of [value] that it may read; a scope alone keeps no record of it. */
    fun recordWrite(value: Any?) {}
}
