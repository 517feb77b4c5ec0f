// Stands in for Compose's Updater.set: applies a value to the node being composed through its setter.
package unnamed

object Updaters {
    @JvmStatic
    fun update(composer: UiComposer, value: Any?, setter: (UiNodeSetters.Node, Any?) -> Unit) {
        // Sets even an unchanged value.
        setter(composer.currentNode, value)
    }
}
