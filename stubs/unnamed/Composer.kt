// Stands in for Compose's runtime Composer under the name that the native ad controls use: the plain composer
// (UiComposer), with Compose's startReplaceableGroup under its short name startGroup.
package unnamed

class Composer : UiComposer() {
    fun startGroup(key: Int) = startReplaceable(key)
}
