// Stands in for Compose's LayoutKt.materializerOf: the step that applies a modifier to the node being composed.
package unnamed

object Materializers {
    /**
     * The modifier is set as given. Compose's materializerOf materializes composed elements first.
     */
    @JvmStatic
    fun materializerOf(modifier: UiModifier?): (UpdaterScope, UiComposer, Int) -> Unit = { scope, _, _ ->
        scope.composer.currentNode.modifier = modifier
    }
}
