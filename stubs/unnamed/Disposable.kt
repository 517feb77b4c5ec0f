// Stands in for Compose's RecomposeScopeImpl as the slot table holds it: released when its group
// is removed.
package unnamed

interface Disposable {
    fun dispose()
}
